// Stand-in for the order management system's (ABI) model bean: prepaid GSM line product.
package com.sysabex.abi.model;

public class PrePaidGsm extends Product {
}
