// Stand-in for the order management system's (ABI) model bean: postpaid mobile broadband line product.
package com.sysabex.abi.model;

public class PostPaidMbb extends Product {
}
