// Stand-in for the order management system's (ABI) order model bean.
package com.sysabex.abi.model;

import java.io.Serializable;

public class Order implements Serializable {
    private static final long serialVersionUID = 1L;
}
