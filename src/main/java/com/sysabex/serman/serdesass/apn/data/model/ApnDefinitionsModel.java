package com.sysabex.serman.serdesass.apn.data.model;

import java.io.Serializable;

/**
 * One row of the APN definitions (GSM APN assignment) lists.
 */
public class ApnDefinitionsModel implements Serializable {
    /**
     * Fixed at 1; change it when the serialized fields change.
     */
    private static final long serialVersionUID = 1L;
}
