// Stand-in for the order management system's (ABI) model bean: customer of an order (base of the customer kinds).
package com.sysabex.abi.model;

public class Customer {
}
