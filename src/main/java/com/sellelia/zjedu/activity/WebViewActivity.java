/*
 * Hosts a JavaScript-enabled page chosen through the shared memCache entry "innerurl" and turns
 * the page's alert() calls into app commands. onJsAlert dispatches on the alert text's prefix.
 * Payment tokens go through a Handler message to mPayUtils, whose activity results come back
 * through onActivityResult. A needlogin alert sets the "fromwv" cache flag before opening login,
 * and onResume consumes that flag to reload the saved URL with the user id appended. The WebView
 * is paused, resumed and destroyed in step with the activity.
 */
package com.sellelia.zjedu.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdinnerurl;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.QA;
import com.calrato.utils.mLog;
import com.calrato.utils.mPayUtils;
import com.calrato.utils.memCache;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate and used both to start a payment and to receive its outcome in
     * onActivityResult.
     */
    mPayUtils myPay;
    Handler handler;
    @BindView(R.id.wvWeb)
    WebView wvWeb;

    /**
     * The first page URL, kept for the reload after login in onResume; it stays empty when no
     * innerurl was cached.
     */
    String sUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        aty = this;
        ButterKnife.bind(this);

        myPay = new mPayUtils(aty);

        // Only message 1 is handled: its obj is the text after "pay:", sent with a 500 ms delay
        // from onJsAlert.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 1:
                        String paystr = msg.obj.toString();
                        try {
                            // validate the payment token as JSON before paying
                            new JSONObject(paystr);
                            myPay.doPay(paystr,true);
                        } catch (JSONException e) {
                            // A token that is not a JSON object is shown in the toast and the
                            // screen closes without paying.
                            e.printStackTrace();
                            mLog.TS("传入的支付令牌:"+ paystr + " 格式有误，请重试。");
                            finish();
                        }
                        break;
                }
            }
        };

        wvWeb.getSettings().setJavaScriptEnabled(true);
        wvWeb.getSettings().setBuiltInZoomControls(false);
        // Network images are explicitly unblocked only on releases before Lollipop.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP)
            wvWeb.getSettings().setBlockNetworkImage(false);

        wvWeb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mLog.Log("urlLoading:"+url);
                // Returning the superclass result keeps loading inside the WebView; the override
                // only logs each URL.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        wvWeb.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                mLog.Log("jsalert:"+message);
                // Every branch ends with the alert cancelled and true returned, so no native
                // dialog is shown; the prefix decides the command.
                if (message.startsWith("pay:")) {
                    String paystr = message.substring(4);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = paystr;
                    // The 500 ms delay moves payment out of the alert callback; this branch
                    // returns at once instead of reaching the shared cancel below.
                    handler.sendMessageDelayed(msg, 500);
                    result.cancel();
                    return true;
                }else if (message.startsWith("share:")) {
                    result.cancel();
                    String sharestr = message.replace("share:","");
                    // Every "uid=" occurrence becomes "ts=" before sharing, e.g. "page?uid=7" is
                    // shared as "page?ts=7".
                    if (sharestr.indexOf("uid=")>-1){
                        sharestr=sharestr.replace("uid=","ts=");
                    }
                    QA.getInst().shareSTR(WebViewActivity.this, sharestr);
                }else if (message.startsWith("viewteacherlession:")) {
                    String tid = message.replace("viewteacherlession:","");
                    // An empty id after the prefix is reported; otherwise the list screen is set
                    // up through the kclstname and kclstapi cache entries, the latter being the
                    // teacher lesson API with the id as query.
                    if (tid.length()<1) {
                        mLog.TS("教师id错误:"+tid);
                    } else {
                        memCache.getInst().put("kclstname", "教师课程列表");
                        memCache.getInst().put("kclstapi", ApiCfg.getApi().getTeacherLessonList_g+"?id="+tid);
                        showActivity(KechenListActivity.class);
                    }
                    result.cancel();
                }else if(message.startsWith("nopay:")){
                    mLog.TS("已购买成功,这是免费课程不需要支付。");
                    finish();
                }else if(message.indexOf("payok")>-1){
                    mLog.TS("已通过余额购买成功。");
                    finish();
                }else if(message.startsWith("error:")){
                    // The raw text is shown first; if it parses as JSON, a second toast shows
                    // "message", falling back to "error" and then to a fixed text.
                    String msg = message.substring(6);
                    mLog.TS(msg);
                    try {
                        JSONObject jo = new JSONObject(msg);
                        mLog.TS("错误:"+jo.optString("message",jo.optString("error","未知错误")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result.cancel();
                }else if(message.startsWith("needlogin:")){
                    mLog.TS("此操作需要登录，请登录后再进行该操作");
                    result.cancel();
                    // onResume reads and removes this flag, reloading the page with the uid once
                    // login has succeeded.
                    memCache.getInst().put("fromwv","1");
                    showActivity(LoginActivity.class);
                }else if(message.startsWith("call:")){
                    String sPhone = message.replace("call:","").trim();
                    if (sPhone.length()>0) {
                        Uri uri = Uri.parse("tel:" + sPhone);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                    }else{
                        mLog.TS("咨询电话号码为空");
                    }
                    result.cancel();
                }
                // Shared exit for every branch except pay; alerts that match no prefix are also
                // swallowed silently.
                result.cancel();// 不弹出Alert
                return true;
            }
        });

        mdinnerurl url = (mdinnerurl) memCache.getInst().get("innerurl");
        if (url!=null) {
            // Case-insensitive substring test on the URL: any URL containing "video" keeps
            // hardware acceleration, and all others render in software.
            if (url.getUrl().toLowerCase().indexOf("video")==-1) {
                mLog.Log("不是视频关闭硬件加速");
                wvWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }else{
                mLog.Log("是视频不关闭硬件加速");
            }
            wvWeb.loadUrl( url.getUrl());
            mLog.Log("load web Url:"+url.getUrl());
            // The right title button is labelled for sharing; it shares the page currently shown,
            // which may differ from the first URL after navigation.
            mSetTitle("" + url.getTitle(), "分享");
            View tvright = (View) mFindView(R.id.tvright);
            tvright.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String sharestr = "分享一个网址给你:" + wvWeb.getUrl();
                    if (sharestr.indexOf("uid=")>-1){
                        sharestr=sharestr.replace("uid=","ts=");
                    }
                    QA.getInst().shareSTR(WebViewActivity.this,sharestr);
                }
            });
            sUrl = url.getUrl();
        }
    }

    @Override
    protected void onPause() {
        wvWeb.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wvWeb.onResume();
        if(QA.getInst().islogin()){
            if ("1".equalsIgnoreCase(memCache.getInst().getDefault("fromwv","0").toString())) {
                memCache.getInst().remove("fromwv");
                // Appends uid with the right separator, e.g. "/lesson?id=5" becomes
                // "/lesson?id=5&uid=7" and "/lesson" becomes "/lesson?uid=7"; the base is always
                // the first URL, not the current page.
                String newUrl=sUrl+(sUrl.indexOf("?")>-1?"&":"?")+"uid="+QA.getInst().getUid();
                mLog.Log("newurl:"+newUrl);
                wvWeb.loadUrl(newUrl);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and leaves the screen only when there is no history
        // left.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvWeb.canGoBack()) {
            wvWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mLog.Log("screenDirection:"+newConfig.getLayoutDirection());
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        if ( wvWeb != null ) {
            ( (ViewGroup) wvWeb.getParent() ).removeView( wvWeb );
            wvWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the payment helper, whatever its request code.
        myPay.onResult(resultCode,data);
    }
}
