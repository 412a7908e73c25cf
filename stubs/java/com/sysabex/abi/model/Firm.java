// Stand-in for a firm of the order management system (ABI), named as a list element type only.
package com.sysabex.abi.model;

import java.io.Serializable;

public class Firm implements Serializable {
    private static final long serialVersionUID = 1L;
}
