// Stand-in for the order management (ABI) model bean PrePaidGsm.
package com.sysabex.abi.model;

public class PrePaidGsm extends Product {
}
