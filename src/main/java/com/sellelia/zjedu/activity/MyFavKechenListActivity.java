/*
 * Shows the user's favourite lessons in a pull-to-refresh list. onCreate first fills the list from
 * rows cached in the local database, then requests page pageno from the server. A single callback
 * replaces the list on refresh or appends to it on load-more, saves the rows and refreshes the
 * adapter. pageno, nomore and the header and footer views are not declared here and are used as
 * inherited. Tapping an item opens its detail page by URL.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.adapter.adpmyfavkechen;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mdfavkechen;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.Contents;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.QA;
import com.calrato.utils.mKJDB;
import com.calrato.utils.mLog;
import com.calrato.widget.SuperSwipeRefreshLayout;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.ex.DbException;

public class MyFavKechenListActivity extends BaseActivity implements
        SuperSwipeRefreshLayout.OnPullRefreshListener,
        SuperSwipeRefreshLayout.OnPushLoadMoreListener
{

    @BindView(R.id.ssrl)
    SuperSwipeRefreshLayout ssrl;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * When true, the next successful reply replaces the list; when false, it appends. onRefresh
     * and onLoadMore set it before each request.
     */
    private boolean isrefresh = true;
    private adpmyfavkechen adp;
    /**
     * The same list object is given to the adapter and changed in place by the callback.
     */
    private ArrayList<mdfavkechen> lst = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonlv);
        ButterKnife.bind(this);
        mSetTitle("我的收藏",null);
        try {
            lst= (ArrayList<mdfavkechen>) mKJDB.getInst().getDb().findAll(mdfavkechen.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A null result from the database read is replaced with an empty list, so the adapter and
        // the callback always have a list to work on.
        if(lst==null){
            lst = new ArrayList<mdfavkechen>();
        }
        adp = new adpmyfavkechen(lv,lst,R.layout.item_favkechen);
        lv.setAdapter(adp);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mdfavkechen kc = lst.get(position);
                if(QA.getInst().islogin()){
                    // Type 3 opens the video detail URL, and other types open the lesson detail
                    // URL. When logged in, both URLs carry uid and cid. When logged out, the video
                    // URL still carries uid but the lesson URL carries only cid.
                    if (kc.getKctype()==3) {
                        QA.getInst().innerURL("" + kc.getLesson_name(), ApiCfg.getApi().showvideo_detail + "uid=" + QA.getInst().getUid() + "&cid=" + kc.getId());
                    } else {
                        QA.getInst().innerURL("" + kc.getLesson_name(), ApiCfg.getApi().showlesson_detail + "uid=" + QA.getInst().getUid() + "&cid=" + kc.getId());
                    }
                }else{
                    if (kc.getKctype()==3) {
                        QA.getInst().innerURL("" + kc.getLesson_name(), ApiCfg.getApi().showvideo_detail + "uid=" + QA.getInst().getUid() + "&cid=" + kc.getId());
                    } else {
                        QA.getInst().innerURL("" + kc.getLesson_name(), ApiCfg.getApi().showlesson_detail + "cid=" + kc.getId());
                    }
                }
            }
        });
        ssrl.setOnPullRefreshListener(this);
        ssrl.setOnPushLoadMoreListener(this);
        ssrl.setHeaderView(createHeaderView());
        ssrl.setFooterView(createFooterView());
        initviews();
        // Must be set before reqData runs, because each request builds its resParser from
        // curnetcallback at the time it is queued.
        curnetcallback = new netcallback() {
            @Override
            public void processData(String json) {
                mLog.Log("processdata");
                ssrl.setRefreshing(false);
                mdST st = new mdST(json);
                // A code other than 200 shows the server's message and closes the activity.
                if (st.getCode() != 200) {
                    mLog.ShowLongToast("获取我的评价列表出错:" + st.getMessage());
                    finish();
                } else {
                    try {
                        JSONArray ja = new JSONArray(st.getDataJson());
                        // The list is cleared only after the array has parsed, so a JSON error
                        // leaves the current items in place.
                        if (isrefresh) {
                            lst.clear();
                        }
                        // An empty page marks nomore so onLoadMore stops asking: if page 3 returns
                        // [], the adapter is refreshed with the items already held and the "no
                        // more" toast shows.
                        if (ja.length() > 0) {
                            for (int i=0;i<ja.length();i++){
                                lst.add( new mdfavkechen(ja.getJSONObject(i).toString()));
                            }
                            // Saves the whole list, including rows from earlier pages, not just
                            // the new page.
                            mKJDB.getInst().getDb().saveOrUpdate(lst);
                            adp.refresh(lst);
                        } else {
                            adp.refresh(lst);
                            nomore = true;
                            mLog.TS("没有更多了");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        reqData(pageno);
    }
    private void reqData(int page){
        // Shows the refresh spinner and ends any load-more state before the request goes out.
        ssrl.setRefreshing(true);
        ssrl.setLoadMore(false);
        Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getMyCollectionLessonList,
                HttpUtils.GET);
        // onRefresh resets the page to 0 and onLoadMore adds one to it; Contents.COUNTPERPAGE sets
        // the page size.
        req.add("pageno", page);
        req.add("countPerPage", Contents.COUNTPERPAGE);
        App.addReq(netFlgs.GETMYFAVKECHEN.ordinal(), req, new resParser(this, curnetcallback));
    }
    /**
     * Restarts paging: resets nomore and the page number to 0, and sets isrefresh so the reply
     * replaces the list.
     */
    @Override
    public void onRefresh()
    {
        headerTextView.setText("正在刷新");
        isrefresh = true;
        nomore = false;
        pageno = 0;
        reqData(pageno);
    }

    @Override
    public void onPullDistance(int distance) {
        
    }

    @Override
    public void onPushEnable(boolean enable)
    {
        // While enable is true the footer arrow is turned 180 degrees; otherwise it points the
        // default way.
        footerTextView.setText(enable ? "松开刷新" : "加载更多");
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setRotation(enable ? 180 : 0);
    }

    @Override
    public void onPullEnable(boolean enable)
    {
        headerTextView.setText(enable ? "松开刷新" : "下拉刷新");
        headerimageView.setVisibility(View.VISIBLE);
        headerimageView.setRotation(enable ? 180 : 0);
    }

    /**
     * Asks for the next page only while nomore is false; otherwise it shows the hint and closes
     * the load-more footer.
     */
    @Override
    public void onLoadMore()
    {
        if(!nomore) {
            pageno++;
            isrefresh = false;
            reqData(pageno);
        } else{
            mLog.TS("没有更多了");
            ssrl.setLoadMore(false);
        }
    }

    @Override
    public void onPushDistance(int distance) {

    }


    @Override
    public void onEvent(String o) {

    }
}
