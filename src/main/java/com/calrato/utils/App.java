/*
 * Application subclass that sets up the app-wide libraries at process start and keeps shared state
 * in static fields: the Context, the NoHttp request queue, the Baidu location client and a list of
 * open activities. onCreate must run before addReq or chgGFCrop, because they use reqlst and
 * context. Location fixes are saved through QA.setLocation, and HttpUtils later reads them to
 * attach lat and lng to requests. Activities register through addActivity and are closed all at
 * once by exitAll, or by class name through destoryActivty.
 */
package com.calrato.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.sellelia.zjedu.event.myIMGLoader;
import com.sellelia.zjedu.service.MyService;
import com.tencent.bugly.crashreport.CrashReport;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xutils.x;

/**
 *
 * 这里放一些常用的方法
 */


public class App extends Application{
    public static Context context;
    private static App instance;
    /**
     * Soft references let activities be reclaimed when memory runs low. Entries whose referent has
     * been cleared are dropped by the loops below.
     */
    private static List<SoftReference<Activity>> lstAct=Collections.synchronizedList(new LinkedList<SoftReference<Activity>>());
    public static LocationClient mLocationClient = null;//百度定位实例
    public BDLocationListener myListener = new MyLocationListener();
    public static RequestQueue reqlst;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that chgGFCrop and other static helpers have a Context when they are
        // called later in this method.
        context=this;
        x.Ext.init(this);
        x.Ext.setDebug(true); // 输出debug日志
        Intent serint=new Intent(context,MyService.class);
        startService(serint);
        NoHttp.initialize(this);
        CrashReport.initCrashReport(getApplicationContext(), Contents.BUGLY_APPID, false);
        // The queue that addReq feeds; up to three requests run at the same time.
        reqlst=NoHttp.newRequestQueue(3);
        //百度定位设置
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        // The listener saves the first fix it receives and then stops the client, so each start
        // produces at most one saved location.
        mLocationClient.registerLocationListener( myListener );    //注册监听函数
        //GalleryFinal 配置
        chgGFCrop(true);
        //极光推送
        JPushInterface.setDebugMode(true); 	//设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush

    }

    /**
     * instance is only ever set here, so the returned object is built by its constructor and is
     * not the one the system ran onCreate on. The activity methods still work on it because the
     * list they use is static.
     */
    public static App getInstance() {
        if (instance==null) instance=new App();
        return instance;
    }

    /**
     * There is no duplicate check, so the same activity can be added twice.
     */
    public void addActivity(Activity act){
        SoftReference<Activity> ref=new SoftReference<Activity>(act);
        lstAct.add(ref);
    }

    /**
     * 更改 GalleryFinal 的参数方法
     * @param isCrop
     */
    public static void chgGFCrop(boolean isCrop)
    {

        // 1.先配置主题
        new ThemeConfig.Builder()
                .build();

        //2.配置功能
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)//使用相机
                .setEnableEdit(true)//拍摄照片后，启动编辑界面，对照片进行美化编辑
                .setEnableCrop(true)//图片裁剪功能
                .setEnableRotate(true)//图片旋转功能
                .setCropSquare(true)//裁剪正方形，当不设置此属性时，默认为长方形
                .setForceCrop(isCrop)//必须裁剪（选择照片后必须进入裁剪界面）
                .setCropWidth(500)//裁剪宽
                .setCropHeight(500)//裁剪高
                .setForceCropEdit(true)//必须编辑（启用裁剪功能后必须进入编辑界面进行裁剪操作）
                .setEnablePreview(true)//预览功能
                .build();

        //3.创建ImageLoader
        myIMGLoader imageloader= new myIMGLoader();

        //4.配置
        CoreConfig coreConfig = new CoreConfig.Builder(context, imageloader, ThemeConfig.TEAL)
                .setFunctionConfig(functionConfig)
                .build();
        //5.init初始化
        cn.finalteam.galleryfinal.GalleryFinal.init(coreConfig);
    }

    /**
     * exit the app
     * 关闭
     */
    public void exitAll(){
        // After remove(i), the --i keeps the index at 0, so every entry is finished and removed
        // and the list ends up empty. The process is then ended.
        for(int i=0;i<lstAct.size();i++)
        {
            SoftReference<Activity> ba=lstAct.get(i);
            if(ba.get()!=null)
            {
                ba.get().finish();
            }
            lstAct.remove(i);
            --i;
        }
        System.exit(0);
    }

    /**
     * Compares simple class names without regard to case, so "mainactivity" matches MainActivity.
     * It finishes every registered instance that matches, not just the first one, and removes
     * cleared entries along the way.
     */
    public void destoryActivty(String actName)
    {
        for(int i=0;i<lstAct.size();i++)
        {
            Activity act=lstAct.get(i).get();
            if(act==null)
            {
                // 已被回收的引用直接移除
                lstAct.remove(i);
                // Removing shifts later entries down by one, so the index is stepped back to avoid
                // skipping the next entry.
                --i;
                continue;
            }
            String an=act.getClass().getSimpleName();
            mLog.Log("an:"+an);
            if(actName.equalsIgnoreCase(an))
            {
                lstAct.remove(i);
                --i;
                act.finish();

            }
        }
    }


    /**
     * Logs the request, then queues it. The what value is handed back to the listener so it can
     * tell responses apart.
     */
    public static void addReq(int what, Request req, OnResponseListener olct)
    {
        printParams(req.url(),req);
        reqlst.add(what, req, olct);
    }
    /**
     * Only parameter keys are written, never their values, and the same text goes to both mLog
     * methods.
     */
    private static void printParams(String url,Request req)
    {
        Iterator keys = req.getParamKeyValues().keySet().iterator();
        StringBuilder sb=new StringBuilder();
        while (keys.hasNext()) {
            String key = keys.next().toString();
            sb.append("key:"+key).append("\n");
        }
        mLog.Log("neturl:"+url+"\n data:"+sb.toString());
        mLog.wLog("neturl:"+url+"\n data:"+sb.toString());
    }

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            mLog.Log("获取当前定位成功:lat:"+bdLocation.getLatitude()+" lng:"+bdLocation.getLongitude()+bdLocation.getAddrStr());
            mLog.wLog("获取当前定位成功:lat:"+bdLocation.getLatitude()+" lng:"+bdLocation.getLongitude()+bdLocation.getAddrStr());
            // Stores the coordinates as strings through QA. They are read back as "-1" until the
            // first fix has been saved.
            QA.getInst().setLocation(bdLocation.getLatitude(), bdLocation.getLongitude());//保存当前经纬度
            mLocationClient.stop();
        }
    }

}
