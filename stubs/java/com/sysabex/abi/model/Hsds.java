// Stand-in for the order management system's (ABI) model bean: HSDS line product.
package com.sysabex.abi.model;

public class Hsds extends Product {
}
