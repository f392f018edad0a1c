/*
 * Lists the user's orders in a recycler with pull-to-refresh and load-more. Tab 0 pages orders
 * from the server by uid and mirrors everything loaded into the local mdorder table. Tabs 1 and 2
 * read that table filtered by flag 0 or 1, with no network call. The shared fields steer the
 * single response callback: isrefresh decides whether a page replaces or appends, nomore stops
 * paging after an empty page, and nCurTab blocks paging on the local tabs. Tapping an order passes
 * its id through memCache to OrderDetailActivity.
 */
package com.sellelia.zjedu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.adapter.adporder;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mdorder;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.Contents;
import com.calrato.utils.DensityUtils;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.QA;
import com.calrato.utils.mKJDB;
import com.calrato.utils.mLog;
import com.calrato.utils.mResUtils;
import com.calrato.utils.memCache;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.xutils.ex.DbException;

/**
 * @class 订单列表
 */
public class MyOrderListActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv)
    EasyRecyclerView rv;
    @BindView(R.id.tvtype1)
    TextView tvtype1;
    @BindView(R.id.tvtype2)
    TextView tvtype2;
    @BindView(R.id.tvtype3)
    TextView tvtype3;

    adporder adp;
    /**
     * Starts true, so the first response replaces the list rather than appending to it.
     */
    private boolean isrefresh = true;

    /**
     * The uid is captured when the activity is constructed. reqData adds the paging parameters to
     * this query.
     */
    String ordlstapi = ApiCfg.getApi().getAllOrderByUid_g + "?uid=" + QA.getInst().getUid();
    /**
     * 0 is the server list, and 1 and 2 are the local flag filters. Only chgtyp changes it.
     */
    int nCurTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordlist);
        ButterKnife.bind(this);
        mSetTitle("我的订单", null);
        rv = (EasyRecyclerView) mFindView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(Color.GRAY, DensityUtils.dip2px(this, 0.5f), DensityUtils.dip2px(this, 72f), 0);//第三個参数是listview左侧间隔
        itemDecoration.setDrawLastItem(false);
        rv.addItemDecoration(itemDecoration);
        adp = new adporder(aty);
        rv.setRefreshListener(this);
        // setMore routes scroll-to-end to onLoadMore, and setNoMore supplies the layout shown when
        // paging stops.
        adp.setMore(R.layout.view_more, this);
        adp.setNoMore(R.layout.view_nomore);
        rv.setAdapterWithProgress(adp);
        adp.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mdorder ord = adp.getItem(position);
                // The id goes into memCache under "ordid" as a string, not into the intent, before
                // the detail screen opens.
                memCache.getInst().put("ordid", ord.getOrder_id() + "");
                showActivity(OrderDetailActivity.class);
            }
        });
        curnetcallback = new netcallback() {
            @Override
            public void processData(String response) {
                mLog.Log("processdata");
                // Both spinners stop before the code is checked, so neither keeps running after an
                // error reply.
                rv.setRefreshing(false);
                adp.stopMore();
                mdST st = new mdST(response);
                // A non-200 reply shows the message and closes the activity.
                if (st.getCode() != 200) {
                    mLog.ShowLongToast("获取教师列表出错:" + st.getMessage());
                    finish();
                } else {

                    try {
                        JSONArray ja = new JSONArray(st.getDataJson());
                        // On a refresh, the adapter and the local table are emptied before the new
                        // page is added.
                        if (isrefresh) {
                            adp.clear();
                            mKJDB.getInst().getDb().delete(mdorder.class);
                        }
                        if (ja.length() > 0) {
                            for (int i = 0; i < ja.length(); i++) {
                                adp.add(new mdorder(ja.getJSONObject(i).toString()));
                            }
                            // The table is wiped and rewritten with the adapter's whole contents,
                            // so it mirrors every page loaded so far: after pages 0 and 1, it
                            // holds the rows of both. Tabs 1 and 2 filter this copy.
                            mKJDB.getInst().getDb().delete(mdorder.class);
                            mKJDB.getInst().getDb().saveOrUpdate(adp.getAllData());
                            adp.notifyDataSetChanged();
                        } else {
                            // An empty page marks the end, and later load-more calls only stop the
                            // footer.
                            nomore = true;
                            mLog.TS("没有更多了");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        reqData(pageno);
    }

    /**
     * Shows the spinner and sends a GET for one page of COUNTPERPAGE rows. The reply goes to
     * curnetcallback, which replaces or appends according to isrefresh.
     */
    private void reqData(int page) {
        rv.setRefreshing(true);
        Request<String> req = HttpUtils.GetStringRequest(ordlstapi, HttpUtils.GET);
        req.add("pageno", page);
        req.add("countPerPage", Contents.COUNTPERPAGE);
        App.addReq(netFlgs.GETMYORDERLIST.ordinal(), req, new resParser(this, curnetcallback));
    }

    @Override
    public void onRefresh() {
        // A pull on any tab returns to tab 0 and reloads page 0, replacing the list.
        chgtyp(0);
        rv.setRefreshing(true);
        isrefresh = true;
        nomore = false;
        pageno = 0;
        reqData(pageno);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        // Paging continues only on tab 0; on the local tabs the footer is stopped at once.
        if (!nomore) {
            pageno++;
            isrefresh = false;
            if (nCurTab == 0)
                reqData(pageno);
            else
                adp.stopMore();

        } else {
            adp.stopMore();
        }
    }

    @OnClick({R.id.tvtype1, R.id.tvtype2, R.id.tvtype3})
    @Override
    public void onClick(View view) {
        ArrayList<mdorder> lst = new ArrayList<mdorder>();
        switch (view.getId()) {
            case R.id.tvtype1:
                chgtyp(0);
                // Choosing tab 0 rebuilds the URL with the current uid and resets paging, so page
                // 0 replaces whatever a local tab showed.
                ordlstapi = ApiCfg.getApi().getAllOrderByUid_g + "?uid=" + QA.getInst().getUid();
                isrefresh = true;
                nomore = false;
                pageno = 0;
                reqData(0);
                break;
            case R.id.tvtype2:
                chgtyp(1);
                try {
                    // Flag 0 rows from the mirrored table. findAll may return null, which becomes
                    // an empty list so the adapter is simply cleared.
                    lst = (ArrayList<mdorder>) mKJDB.getInst().getDb().selector(mdorder.class).where("flag", "=", 0).findAll();
                    if (lst == null)
                        lst = new ArrayList<mdorder>();
                    adp.clear();
                    adp.addAll(lst);
                    adp.notifyDataSetChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvtype3:
                chgtyp(2);
                try {
                    adp.clear();
                    // Same as tab 1 but with flag 1. Only orders already loaded on tab 0 can
                    // appear here.
                    lst = (ArrayList<mdorder>) mKJDB.getInst().getDb().selector(mdorder.class).where("flag", "=", 1).findAll();
                    if (lst == null)
                        lst = new ArrayList<mdorder>();
                    mLog.Log("lst size:" + lst.size());
                    adp.addAll(lst);
                    adp.notifyDataSetChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Records the tab and colours its label clrorange, with the others clr333. An index outside
     * 0–2 sets nCurTab but changes no colours.
     */
    private void chgtyp(int idx) {
        nCurTab = idx;
        switch (idx) {
            case 0:
                tvtype1.setTextColor(mResUtils.getInst().getColor(R.color.clrorange));
                tvtype2.setTextColor(mResUtils.getInst().getColor(R.color.clr333));
                tvtype3.setTextColor(mResUtils.getInst().getColor(R.color.clr333));
                break;
            case 1:
                tvtype1.setTextColor(mResUtils.getInst().getColor(R.color.clr333));
                tvtype2.setTextColor(mResUtils.getInst().getColor(R.color.clrorange));
                tvtype3.setTextColor(mResUtils.getInst().getColor(R.color.clr333));
                break;
            case 2:
                tvtype1.setTextColor(mResUtils.getInst().getColor(R.color.clr333));
                tvtype2.setTextColor(mResUtils.getInst().getColor(R.color.clr333));
                tvtype3.setTextColor(mResUtils.getInst().getColor(R.color.clrorange));
                break;
            default:
                break;
        }
    }
}
