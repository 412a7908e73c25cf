// Stand-in for the order management system's (ABI) model bean: postpaid M2M line product.
package com.sysabex.abi.model;

public class PostPaidM2M extends Product {
}
