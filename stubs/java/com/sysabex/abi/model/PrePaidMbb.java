// Stand-in for the order management system's (ABI) model bean: prepaid mobile broadband line product.
package com.sysabex.abi.model;

public class PrePaidMbb extends Product {
}
