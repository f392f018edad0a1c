// Stand-in for the parameter map that NoHttp's Request.getParamKeyValues() returns: each key keeps its values in order.
package com.yolanda.nohttp.rest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class KeyValues extends LinkedHashMap<String, List<Object>> {
    void add(String key, Object value) {
        List<Object> values = get(key);
        if (values == null) {
            values = new ArrayList<>();
            put(key, values);
        }
        values.add(value);
    }

    public Object getValue(String key, int index) {
        List<Object> values = get(key);
        return values == null || index >= values.size() ? null : values.get(index);
    }
}
