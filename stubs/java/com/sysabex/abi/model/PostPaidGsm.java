// Stand-in for the order management (ABI) model bean PostPaidGsm.
package com.sysabex.abi.model;

public class PostPaidGsm extends Product {
}
