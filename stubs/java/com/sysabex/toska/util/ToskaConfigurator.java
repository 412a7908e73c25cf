// Stand-in for the CRM platform's configuration: its keys are read from serdesass.properties.
package com.sysabex.toska.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ToskaConfigurator {
    private static Properties properties;

    public static synchronized String getProperty(String key) {
        if (properties == null) {
            Properties loaded = new Properties();
            try {
                InputStream in = ToskaConfigurator.class.getClassLoader().getResourceAsStream("serdesass.properties");
                loaded.load(in);
                in.close();
            } catch (IOException e) {
                throw new IllegalStateException("serdesass.properties cannot be read", e);
            }
            properties = loaded;
        }
        String value = properties.getProperty(key);
        return value == null ? null : value.trim();
    }
}
