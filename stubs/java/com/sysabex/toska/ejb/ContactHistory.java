// Stand-in for the CRM's ContactHistory EJB interface; standin.toska.ContactHistoryBean implements it.
package com.sysabex.toska.ejb;

import com.sysabex.toska.model.ContactHistoryLog;

public interface ContactHistory {
    void insertLog(ContactHistoryLog contactHistoryLog) throws Exception;
}
