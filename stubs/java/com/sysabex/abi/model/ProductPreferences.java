// Stand-in for the order management (ABI) model bean ProductPreferences.
package com.sysabex.abi.model;

public class ProductPreferences {
}
