/*
 * Shows a splash image, then one second later fetches startup data and moves on to the main
 * screen. The delayed Handler message queues three requests: banners, recommended lessons and
 * parent types. Banners and types are written to the local database, replacing earlier rows. Each
 * parent type queues its own subtype request, and the shared counter total tracks how many are
 * still open. When total reaches zero, or when the type request finishes with none queued, onEvent
 * posts a location request and replaces this screen with MainActivity.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.event.evtInitCompleted;
import com.sellelia.zjedu.event.evtReqLocation;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mdbanner;
import com.sellelia.zjedu.module.mdmaintype;
import com.sellelia.zjedu.module.mdsubtype;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.networkres.resParser;
import com.google.gson.Gson;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.mKJDB;
import com.calrato.utils.mLog;
import com.calrato.utils.mUIL;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.ivbg)
    ImageView ivbg;

    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        mUIL.getObj2().displayImage("drawable://" + R.drawable.welcome_bg,ivbg);

        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Any message starts the startup requests; only message 1 is ever sent, from
                // onCreate.
                super.handleMessage(msg);
                //get banners
                Request<String> reqbanner = HttpUtils.GetStringRequest(ApiCfg.getApi().getbanners_g,HttpUtils.GET);
                App.addReq(netFlgs.GETBANNERS.ordinal(), reqbanner, new resParser(aty, new netcallback() {
                    @Override
                    public void processData(String body) {
                        mdST st = new mdST(body);
                        if (st.getCode() == 200) {
                            JSONArray ja = null;
                            try {
                                ja = new JSONArray(st.getDataJson());
                                ArrayList<mdbanner> lst = new ArrayList<>();
                                for (int i = 0; i < ja.length(); i++) {
                                    lst.add(new mdbanner(ja.getJSONObject(i).toString()));
                                }
                                // Old banners are deleted only after the whole array has parsed,
                                // so a malformed reply leaves the stored list untouched.
                                mKJDB.getInst().getDb().delete(mdbanner.class);
                                mKJDB.getInst().getDb().saveOrUpdate(lst);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A non-200 code is shown to the user with the server's message, and
                            // nothing is stored.
                            mLog.TS("获取轮播图错误:"+st.getMessage());
                        }
                    }
                }));
                //推荐课程
                Request<String> reqrec = HttpUtils.GetStringRequest(ApiCfg.getApi().getRecommendedLessonList_g,HttpUtils.GET);
                // No callback is passed, so the reply is handled only by resParser under the
                // GETLASTKECHENLIST flag.
                App.addReq(netFlgs.GETLASTKECHENLIST.ordinal(), reqrec, new resParser(aty));
                //get types and subTypes
                Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getparenttype_g,HttpUtils.GET);
                // Only this request and its subtype requests gate the move to MainActivity through
                // total; the banner and recommended requests are not waited for.
                App.reqlst.add(netFlgs.GETPARENTTYPE.ordinal(), req, new resParser(aty, new netcallback() {
                    @Override
                    public void processData(String body) {
                        mdST st = new mdST(body);
                        if (st.getCode() == 200) {
                            JSONArray ja = null;
                            try {
                                // The body is parsed again here to read the "data" array directly,
                                // rather than through mdST's data text as the banner callback
                                // does.
                                JSONObject o = new JSONObject(body);
                                ja = o.getJSONArray("data");
                                Gson g = new Gson();
                                ArrayList<mdmaintype> lst = new ArrayList<>();
                                for (int index = 0; index < ja.length(); index++) {
                                    mdmaintype mainType = g.fromJson(ja.getJSONObject(index).toString(), mdmaintype.class);
                                    lst.add(mainType);

                                    // The subtype URL is the base API string with the parent id
                                    // appended, e.g. id 3 gives getsubtype_g followed by "3".
                                    Request<String> reqsub = HttpUtils.GetStringRequest(ApiCfg.getApi().getsubtype_g + mainType.getId(), HttpUtils.GET);
                                    // Incremented before the request is queued so the count covers
                                    // it; with three types, total goes 1, 2, 3 and each subtype
                                    // onFinish lowers it again.
                                    total++;
                                    App.reqlst.add(netFlgs.GETSUBTYPE.ordinal(), reqsub, new resParser(aty, new netcallback() {
                                        @Override
                                        public void processData(String body) {
                                            JSONArray subArray = null;
                                            try {
                                                JSONObject o = new JSONObject(body);
                                                subArray = o.getJSONArray("data");
                                                Gson g = new Gson();
                                                ArrayList<mdsubtype> subList = new ArrayList<>();
                                                for (int i = 0; i < subArray.length(); i++) {
                                                    mdsubtype subType = g.fromJson(subArray.getJSONObject(i).toString(), mdsubtype.class);
                                                    subList.add(subType);
                                                }
                                                // Each reply only adds its own subtypes; nothing is
                                                // deleted in this callback.
                                                mKJDB.getInst().getDb().saveOrUpdate(subList);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            } catch (DbException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }) {
                                        // Counted however the request ends, so a bad reply or a failed request still lets the start go on.
                                        @Override
                                        public void onFinish(int what) {
                                            super.onFinish(what);
                                            total--;
                                            // Whichever subtype request finishes last triggers the
                                            // move; e.g. with total 3, the third onFinish brings
                                            // it to 0.
                                            if(total<1){
                                                onEvent(new evtInitCompleted());
                                            }
                                        }
                                    });
                                }
                                // Old subtypes and types are cleared only after every parent type
                                // has parsed and had its subtype request queued; an exception
                                // skips the clearing.
                                mKJDB.getInst().getDb().delete(mdsubtype.class);
                                mKJDB.getInst().getDb().delete(mdmaintype.class);
                                mKJDB.getInst().getDb().saveOrUpdate(lst);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }) {
                    // No subtype request left to wait for (no types, a bad reply or a failed request): go on.
                    @Override
                    public void onFinish(int what) {
                        super.onFinish(what);
                        if(total<1){
                            onEvent(new evtInitCompleted());
                        }
                    }
                });

            }
        };
        // The one-second delay keeps the splash on screen; onDestroy removes this message, so
        // leaving earlier sends no requests.
        handler.sendEmptyMessageDelayed(1,1000);
    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(1);
        super.onDestroy();
    }

    /**
     * Count of open subtype requests, read by both onFinish overrides, which fire evtInitCompleted
     * once it drops below 1.
     */
    private int total=0;

    @Subscribe
    public void onEvent(evtInitCompleted e){
        //开始定位
        EventBus.getDefault().post(new evtReqLocation());
        // The location request is posted first, then skipActivity leaves this screen for
        // MainActivity.
        skipActivity(MainActivity.class);
    }
}
