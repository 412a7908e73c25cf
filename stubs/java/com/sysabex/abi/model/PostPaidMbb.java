// Stand-in for the order management (ABI) model bean PostPaidMbb.
package com.sysabex.abi.model;

public class PostPaidMbb extends Product {
}
