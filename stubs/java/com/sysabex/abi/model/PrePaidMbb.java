// Stand-in for the order management (ABI) model bean PrePaidMbb.
package com.sysabex.abi.model;

public class PrePaidMbb extends Product {
}
