// Stand-in for the order management (ABI) model bean PostPaidM2M.
package com.sysabex.abi.model;

public class PostPaidM2M extends Product {
}
