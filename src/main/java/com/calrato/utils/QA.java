/*
 * Lazily created singleton holding session state in the mIniOpt key-value store: the login flag,
 * token, uid, last location and objects saved as JSON. The user profile is cached in memCache and
 * backed by mKJDB's database. It also opens WebViewActivity, shares text and turns image paths
 * into absolute URLs.
 */
package com.calrato.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sellelia.zjedu.activity.BaseActivity;
import com.sellelia.zjedu.activity.WebViewActivity;
import com.sellelia.zjedu.module.mdinnerurl;
import com.sellelia.zjedu.module.mduserinfo;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.ex.DbException;

public class QA {
    private static QA _qa=null;
    public static QA getInst() {
        if (_qa==null) _qa=new QA();
        return _qa;
    }

    public boolean islogin()
    {
        // A missing key reads as "0", so the user counts as logged in only when the stored value
        // is "1".
        return mIniOpt.read("islogin", "0").equalsIgnoreCase("1");
    }
    public void setlogin(boolean l)
    {
        if (l)  mIniOpt.writestr("islogin", "1");
        else mIniOpt.remove("islogin");
    }

    public void innerURL(String title,String url)
    {
        // The title and URL are passed to WebViewActivity through memCache under "innerurl", not
        // as intent extras. NEW_TASK is required because the start comes from the application
        // context.
        memCache.getInst().put("innerurl",new mdinnerurl(title,url));
        Intent it=new Intent(App.context, WebViewActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(it);
    }

    public void innerURL(BaseActivity ba, String title,String url)
    {
        memCache.getInst().put("innerurl",new mdinnerurl(title,url));
        Intent it=new Intent(App.context, WebViewActivity.class);

        // Started from the given activity, so no new-task flag is needed.
        ba.startActivity(it);
    }


    /**
     * 保存地理位置
     * @param latitude
     * @param longitude
     */
    public void setLocation(double latitude, double longitude)
    {
        // Written as text; for example, latitude 30.25 becomes "30.25".
        mIniOpt.writestr("lat", latitude+"");
        mIniOpt.writestr("lng", longitude+"");
    }

    public String getLocationlatitude(){
        return mIniOpt.read("lat","-1");
    }
    public String getLocationlongitude(){
        return mIniOpt.read("lng","-1");
    }
    public Object getObjByKey(String key,Class<? extends Object> cls)
    {
        Object o=null;
        String json= mIniOpt.read(key,"{}");
        // A missing key reads as "{}", and anything of length 2 or less is skipped, so the method
        // returns null when nothing is stored. It also returns null when parsing fails.
        if (json.length()>2) {
            Gson g=new Gson();
            try
            {
                o=g.fromJson(json, cls);
            }catch (Exception ex)
            {
                mLog.Log("getObjByKeyErr:"+ex.getMessage()+" str:"+json);
            }
        }
        return o;
    }

    public void setObjByKey(String key,Object obj)
    {
        try {
            Gson g = new Gson();
            String json = g.toJson(obj);
            mIniOpt.writestr(key, json);
        }catch (Exception ex)
        {
            mLog.Log("setObjByKeyErr:"+ex.getMessage()+" key:"+key);
        }
    }

    public String getToken()
    {
        // Gives "" whenever the login flag is not set, even if a token is still stored.
        return islogin()?mIniOpt.read("token",""):"";
    }

    public String getEditTextTrim(EditText edt)
    {
        return edt==null?"":edt.getText().toString().trim();
    }
    public void setToken(String token){
        mIniOpt.writestr("token",token);
    }

    public void setUid(int id)
    {
        mIniOpt.writestr("uid", id + "");
    }
    public int getUid()
    {
        // An unset uid reads as 0.
        return Integer.parseInt(mIniOpt.read("uid", "0"));
    }

    public mduserinfo getUserInfo()
    {
        // The memory cache is checked first. A missing entry, or one with id 0, falls through to a
        // database lookup by getUid. If no row is found, whatever was cached (possibly null) is
        // returned.
        mduserinfo ui= (mduserinfo)memCache.getInst().getDefault("ui", null);
        if (ui==null||ui.getId()==0) {
            try {
                List<mduserinfo> lst = mKJDB.getInst().getDb().selector(mduserinfo.class).where("id", "=", getUid()).findAll();
                if (lst != null && lst.size() > 0) {
                    ui = lst.get(0);
                    memCache.getInst().put("ui", ui);//缓存
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return ui;
    }

    public void setUserInfo(mduserinfo ui)
    {
        try {
            mLog.Log("setUserInfo:" + ui.toString());
            // The memory cache is updated before the save, so it holds ui even if the database
            // write throws.
            memCache.getInst().put("ui", ui);
            mKJDB.getInst().getDb().saveOrUpdate(ui);
        }catch (DbException ex)
        {
            ex.printStackTrace();
        }
    }

    public String processImagePath(String path)
    {
        if (path!=null&&path.length()!=0)
        {
            if (path.startsWith("http"))
            {

            }else if(path.startsWith("file://"))
            {

            }else
            {
                String s=path;
                if (path.startsWith("/")||path.startsWith("\\")) s=s.substring(1);
                path=ApiCfg.ApiRoot+s;
            }
            path=path.replace("\\","/");
        }else {
            path="";
        }
        return path;
    }

    public void shareSTR(String shareStr)
    {
        Intent ishare=new Intent(Intent.ACTION_SEND);
        ishare.putExtra(Intent.EXTRA_TEXT,shareStr);
        ishare.setType("text/plain");
        // NEW_TASK is needed because the intent is started from the application context, not from
        // an activity.
        ishare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(ishare);
    }
    public void shareSTR(Activity ba,String shareStr)
    {
        Intent ishare=new Intent(Intent.ACTION_SEND);
        ishare.putExtra(Intent.EXTRA_TEXT,shareStr);
        ishare.setType("text/plain");
        ba.startActivity(ishare);
    }
}
