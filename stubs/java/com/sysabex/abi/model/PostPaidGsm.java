// Stand-in for the order management system's (ABI) model bean: postpaid GSM line product.
package com.sysabex.abi.model;

public class PostPaidGsm extends Product {
}
