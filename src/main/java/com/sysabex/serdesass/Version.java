/*
 * Holds a fixed build identifier string and returns it through a static getter.
 */
package com.sysabex.serdesass;

public class Version {

    private static String version = "ServiceDesignAssign_2013.06_15052013-1705_Test_8394";

    public static String getVersion() {
        return version;
    }

}
