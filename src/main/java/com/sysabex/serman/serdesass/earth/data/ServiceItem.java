package com.sysabex.serman.serdesass.earth.data;

import java.util.Date;

/**
 * One subscription of a line to the earth service: status 1 is active, and an active subscription
 * with an end date has a pending cancellation that takes effect on that date.
 */
public class ServiceItem {

    private int statusId;
    /**
     * Null when no cancellation is pending, because getDate returns null for a SQL NULL end_date.
     */
    private Date endDate;

    public ServiceItem(int statusId, Date endDate) {
        this.statusId = statusId;
        this.endDate = endDate;
    }

    public int getStatusId() {
        return statusId;
    }

    public Date getEndDate() {
        return endDate;
    }
}
