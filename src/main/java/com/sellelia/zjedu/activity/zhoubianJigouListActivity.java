/*
 * Shows a paged, pull-to-refresh list of mdjigou items loaded from an endpoint whose URL and
 * screen title come from memCache under "kclstapi" and "kclstname". onCreate connects the
 * EasyRecyclerView to an adpjigou, builds one shared response callback and asks for the first
 * page. onRefresh and onLoadMore both go through reqData. They set isrefresh, nomore and pageno
 * first, because the callback reads those fields to decide whether to replace rows or append them.
 * Tapping a row opens its detail page through QA.innerURL with the showinstitution_detail API.
 */
package com.sellelia.zjedu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.adapter.adpjigou;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mdjigou;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.Contents;
import com.calrato.utils.DensityUtils;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.QA;
import com.calrato.utils.mLog;
import com.calrato.utils.memCache;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONArray;

public class zhoubianJigouListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener
{
    @BindView(R.id.rv)
    EasyRecyclerView rv;
    private adpjigou adp;
    /**
     * True for the first load and after onRefresh, false after onLoadMore; processData reads it to
     * decide whether to clear adp before adding the new page.
     */
    private boolean isrefresh = true;

    private String kclstname = "";
    private String kclstapi = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonrv);
        ButterKnife.bind(this);

        // Both values are read once here, so later changes to these memCache entries don't affect
        // a screen that is already open.
        kclstname = memCache.getInst().getDefault("kclstname","").toString();
        kclstapi = memCache.getInst().getDefault("kclstapi","").toString();
        mSetTitle(kclstname,null);

        rv.setLayoutManager(new LinearLayoutManager(this));
        // Gray divider 0.5dp thick, inset 72dp on the left and 0 on the right, with both sizes
        // converted to pixels for this screen's density.
        DividerDecoration itemDecoration = new DividerDecoration(Color.GRAY, DensityUtils.dip2px(this, 0.5f),
                DensityUtils.dip2px(this, 72), 0);
        itemDecoration.setDrawLastItem(false);
        rv.addItemDecoration(itemDecoration);
        adp = new adpjigou(aty);
        rv.setRefreshListener(this);
        adp.setMore(R.layout.view_more, this);
        adp.setNoMore(R.layout.view_nomore);
        rv.setAdapterWithProgress(adp);
        adp.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                mdjigou jg = adp.getItem(position);
                // The uid is added to the query only for a logged-in user: item id 7 with uid 42
                // gives "uid=42&iid=7", otherwise just "iid=7".
                if(QA.getInst().islogin())
                {
                    QA.getInst().innerURL(""+jg.getName(), ApiCfg.getApi().showinstitution_detail + "uid="+QA.getInst().getUid() +"&iid="+jg.getId());
                }
                else
                {
                    QA.getInst().innerURL(""+jg.getName(), ApiCfg.getApi().showinstitution_detail + "iid="+jg.getId());
                }
            }
        });

        initviews();
        curnetcallback = new netcallback() {
            @Override
            public void processData(String resp) {
                mLog.Log("processdata");
                rv.setRefreshing(false);
                adp.stopMore();
                mdST apiResponse = new mdST(resp);
                // Any code other than 200 shows the server message in a long toast and closes the
                // activity, even when only a later page failed.
                if (apiResponse.getCode() != 200)
                {
                    mLog.ShowLongToast("获取附近机构列表出错:" + apiResponse.getMessage());
                    finish();
                }
                else {
                    try {
                        JSONArray ja = new JSONArray(apiResponse.getDataJson());
                        // The JSON array is parsed before this clear, so a body that isn't an
                        // array throws first and leaves the current rows in place.
                        if (isrefresh) {
                            adp.clear();
                        }
                        // An empty page sets nomore, after which onLoadMore only stops the footer
                        // until a refresh.
                        if (ja.length() > 0) {
                            for (int i = 0; i < ja.length(); i++) {
                                adp.add(new mdjigou(ja.getJSONObject(i).toString()));
                            }
                            adp.notifyDataSetChanged();
                        } else
                            nomore = true;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The first request uses pageno with whatever value it already holds; isrefresh starts
        // true, so the response replaces the rows.
        rv.setRefreshing(true);
        reqData(pageno);

    }


    private void reqData(int page)
    {
        Request<String> req = HttpUtils.GetStringRequest(kclstapi, HttpUtils.GET);
        req.add("pageno",page);
        req.add("countPerPage", Contents.COUNTPERPAGE);
        App.addReq(netFlgs.GETNEARBYJIGOU.ordinal(), req, new resParser(this, curnetcallback));
    }

    @Override
    protected void initviews() {
        super.initviews();
    }

    @Override
    public void onEvent(String msg) {

    }

    /**
     * Starts over at page 0 and clears nomore, and isrefresh makes the callback replace the rows
     * instead of appending.
     */
    @Override
    public void onRefresh() {
        rv.setRefreshing(true);
        isrefresh = true;
        nomore = false;
        pageno = 0;
        reqData(pageno);
    }

    /**
     * Advances pageno by one and requests that page with isrefresh false, so rows are appended;
     * after a refresh the pages run 0, 1, 2 and so on.
     */
    @Override
    public void onLoadMore() {
        if (!nomore) {
            pageno++;
            isrefresh = false;
            reqData(pageno);
        } else
            adp.stopMore();
    }
}
