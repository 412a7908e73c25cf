// Stand-in for the CRM's mobile broadband (3G data) line model bean.
package com.sysabex.toska.model;

public class MBB extends GSM {
    private static final long serialVersionUID = 1L;
}
