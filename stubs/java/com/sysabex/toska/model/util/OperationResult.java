// Stand-in for the CRM's operation result bean (Smart Fleet names it only as a return type).
package com.sysabex.toska.model.util;

import java.io.Serializable;

public class OperationResult implements Serializable {
    private static final long serialVersionUID = 1L;
}
