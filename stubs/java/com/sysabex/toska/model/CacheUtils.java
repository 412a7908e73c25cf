// Stand-in for the CRM platform's cache helper: the named ehcache caches of ehcache.xml.
package com.sysabex.toska.model;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;

public class CacheUtils {
    public static Cache getCache(String name) {
        return CacheManager.create().getCache(name);
    }
}
