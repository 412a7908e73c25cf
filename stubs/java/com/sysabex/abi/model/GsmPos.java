// Stand-in for the order management (ABI) model bean GsmPos.
package com.sysabex.abi.model;

public class GsmPos extends Product {
}
