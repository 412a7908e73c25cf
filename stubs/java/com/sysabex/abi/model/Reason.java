// Stand-in for the order management (ABI) model bean Reason.
package com.sysabex.abi.model;

public class Reason {
}
