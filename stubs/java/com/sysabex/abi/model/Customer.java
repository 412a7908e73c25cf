// Stand-in for the order management (ABI) model bean Customer.
package com.sysabex.abi.model;

public class Customer {
}
