// Stand-in for the CRM's machine-to-machine line model bean.
package com.sysabex.toska.model;

public class M2M extends GSM {
    private static final long serialVersionUID = 1L;
}
