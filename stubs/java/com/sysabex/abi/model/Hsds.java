// Stand-in for the order management (ABI) model bean Hsds.
package com.sysabex.abi.model;

public class Hsds extends Product {
}
