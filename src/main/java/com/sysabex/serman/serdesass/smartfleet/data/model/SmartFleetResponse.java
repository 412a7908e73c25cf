package com.sysabex.serman.serdesass.smartfleet.data.model;

import com.sysabex.serman.serdesass.mps.data.model.MPSOperationsResponse;

/**
 * Answer of a Smart Fleet subscription call: the procedure's RESULT (0 success, below 0 an error,
 * or the code asked for) and its message, as for Ekip Mobil.
 */
public class SmartFleetResponse extends MPSOperationsResponse {
}
