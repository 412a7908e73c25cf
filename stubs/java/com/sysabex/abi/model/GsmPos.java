// Stand-in for the order management system's (ABI) model bean: GSM POS line product.
package com.sysabex.abi.model;

public class GsmPos extends Product {
}
