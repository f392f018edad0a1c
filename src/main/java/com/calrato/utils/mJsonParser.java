/*
 * Turns JSON text into plain Java collections. Objects become LinkedHashMap in the order jo.keys()
 * yields, arrays become ArrayList, and JSON null becomes Java null, recursing through any nesting.
 * One tokener is kept across calls, so each Next* call consumes the next value of the same text in
 * sequence. The obj2* helpers convert leaf values taken from the resulting maps and lists.
 */
package com.calrato.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class mJsonParser {
    private JSONTokener jst;

    public mJsonParser(String js)
    {
        jst = new JSONTokener(js);
    }


    // mapping object
    public   LinkedHashMap<String,Object> NextObject() throws JSONException {
        // The value is consumed before its kind is checked, so a failed call still advances the
        // tokener past that value.
        Object json = jst.nextValue();
        LinkedHashMap<String,Object> ret = new LinkedHashMap<String,Object>();
        if(json instanceof JSONObject) {
            ret = jo2map((JSONObject) json);
        }else{
            throw new RuntimeException("JSON Object expected.");
        }
        return ret;
    }

    // mapping array
    public   ArrayList<Object> NextArray() throws JSONException {
        Object json = jst.nextValue();
        if(json instanceof JSONArray) {

            return jo2lst((JSONArray) json);
        }
        throw new RuntimeException("JSON Array expected.");
    }

    // simple value
    public   Object NextValue() throws JSONException {
        Object json = jst.nextValue();
        if((json instanceof JSONObject) || (json instanceof JSONArray))
            throw new RuntimeException("Simple value expected.");
        return json;
    }

    // recurse method
    private LinkedHashMap<String,Object> jo2map(JSONObject jo) throws JSONException {
        Iterator into = jo.keys();
        LinkedHashMap<String,Object> ret = new LinkedHashMap<String,Object>();
        while(into.hasNext())
        {
            String key = (String)into.next();
            Object val = jo.get(key);

            // NULL is tested first so the JSON null sentinel is stored as Java null rather than as
            // a leaf object.
            if(JSONObject.NULL.equals(val)){
                ret.put(key,null);
            }else if(val instanceof JSONObject){
                ret.put(key,jo2map((JSONObject)val));
            }else if(val instanceof JSONArray){
                ret.put(key,jo2lst((JSONArray) val));
            }else
                ret.put(key,val);
        }
        return ret;
    }

    private ArrayList<Object> jo2lst(JSONArray ja) throws JSONException {
        // The capacity is preset from the array length because the list ends up with exactly one
        // entry per element.
        ArrayList<Object> a = new ArrayList<Object>(ja.length());
        for(int i =0;i<ja.length();i++)
        {
            Object value = ja.get(i);

            if(JSONObject.NULL.equals(value)){
                a.add(null);
            }else if(value instanceof JSONObject){
                a.add(jo2map((JSONObject)value));
            }else if(value instanceof JSONArray){
                a.add(jo2lst((JSONArray) value));
            }
            else
            {
                a.add(value);
            }
        }
        return a;
    }
    public String obj2str(Object obj)
    {
        // Java null and JSONObject.NULL both give "", because NULL.equals(null) is true and the
        // second test is then skipped.
        if(JSONObject.NULL.equals(obj) ||obj.equals(null))
        {
            return  "";
        }else{
            return obj.toString();
        }
    }

    public int obj2int(Object obj)
    {
            // This goes through toString, so an Integer 12 or the string "12" yields 12, but a
            // Double 12.0 gives "12.0" and throws NumberFormatException.
            return Integer.parseInt(obj.toString());
    }

    public double obj2double(Object obj)
    {
        return Double.parseDouble(obj.toString());

    }

}
