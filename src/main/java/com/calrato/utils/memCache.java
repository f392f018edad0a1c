/*
 * A process-wide in-memory key-value store held in a lazily created singleton whose map is public.
 */
package com.calrato.utils;

import java.util.LinkedHashMap;

public class memCache {
    private static memCache mc = null;
    public LinkedHashMap<String,Object> maps;
    public static memCache getInst()
    {
        if(mc == null)
        {
            mc = new memCache();
            mc.maps = new LinkedHashMap<String,Object>();
        }
        return mc;
    }
    public Object get(String k)
    {

        return maps.get(k);
    }

    public Object getDefault(String k,Object def)
    {
        Object r = def;
        // containsKey separates a stored null from an absent key: after put("k", null),
        // getDefault("k", "x") returns null, not "x".
        if(maps.containsKey(k))
        {
            r = get(k);
        }
        return r;
    }
    public void put(String k,Object val)
    {
        maps.put(k,val);
    }
    public void remove(String k)
    {
        if(maps.containsKey(k))
        maps.remove(k);

    }
    public boolean containsKey(String k)
    {
        return  maps.containsKey(k);
    }

}
