/*
 * Wraps one API response. The constructor parses the JSON text, takes code from code or else
 * status_code (0 if neither), and takes message from message or else error. It keeps data and the
 * whole root. getDataJson turns data back into text, and getByKey reads any other top-level key.
 */
package com.sellelia.zjedu.module;

import com.calrato.utils.mLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class mdST {

    private int code;
    private String message;
    private Object data=null;
    private JSONObject root;

    public mdST(String json){
        try{
            root=new JSONObject(json);
            this.setCode(root.optInt("code",root.optInt("status_code",0)));
            this.setMessage(root.optString("message",root.optString("error","")));
            // get throws when data is absent; the catch then only logs, keeping the code and
            // message already set.
            data=root.get("data");
        }catch (Exception jse){
            mLog.Log("parseJsonError:"+jse.getMessage()+"\n"+json);
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getDataJson(){
        String s="";
        try{
            // Tries JSONObject, then JSONArray; null or any other type ends in the fixed error
            // text.
            JSONObject jo=(JSONObject)data;
            s=jo.toString();
        }catch (Exception ex){
            try{
                JSONArray ja=(JSONArray)data;
                s=ja.toString();
            }catch (Exception ex1){
                s="{msg:\"error js\"}";
            }
        }

        return s;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getByKey(String key,String defval)
    {
        return root.optString(key,defval);
    }
}
