package com.calrato.utils;

/**
 * Stores and fetches one memCache value per class, keyed by its simple name.
 */
public class functions {
    public static void addthis(Class cls, Object val)
    {
        String k=cls.getSimpleName();
        memCache.getInst().put(k, val);
    }
    public static   Object getmod(Class cls)
    {
        return memCache.getInst().get(cls.getSimpleName());
    }
}
