// Stand-in for the CRM's unified GSM line model bean (what the CRM's product lists hold).
package com.sysabex.toska.model;

public class UnifiedGSM extends GSM {
    private static final long serialVersionUID = 1L;
}
