// Stand-in for the order management system's (ABI) exception: a refused order, with one nested exception per refused product.
package com.sysabex.abi.exception;

import java.util.List;

public class AbiException extends Exception {
    private static final long serialVersionUID = 1L;
    private final String guiDescription;
    private final List abiExceptionArray;

    public AbiException(String guiDescription, List abiExceptionArray) {
        super(guiDescription);
        this.guiDescription = guiDescription;
        this.abiExceptionArray = abiExceptionArray;
    }

    public String getGuiDescription() { return guiDescription; }
    public List getAbiExceptionArray() { return abiExceptionArray; }
}
