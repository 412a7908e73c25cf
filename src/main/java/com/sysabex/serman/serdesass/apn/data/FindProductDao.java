/*
 * Declares a product lookup by GSM number, returning a map.
 */
package com.sysabex.serman.serdesass.apn.data;

import java.util.Map;

public interface FindProductDao {

    public Map execute(String gsmNo);

}
