/*
 * Lists mdteacher items page by page from the endpoint stored in memCache as "kclstapi", titled
 * with "kclstname", with pull-to-refresh and load-more. onCreate sets up the list and adpteacher,
 * creates the one callback that every response goes to, and requests the first page. onRefresh and
 * onLoadMore update pageno, nomore and isrefresh before calling reqData. The callback reads
 * isrefresh to either replace or extend the rows. A tap opens the item's detail page via
 * showteacher_detail.
 */
package com.sellelia.zjedu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.adapter.adpteacher;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mdteacher;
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

public class zhoubianLaoshiListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView rv;
    private adpteacher adp;

    private boolean isrefresh = true;
    private String kclstname = "";
    private String kclstapi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonrv);
        ButterKnife.bind(this);


        kclstname = memCache.getInst().getDefault("kclstname", "").toString();
        kclstapi = memCache.getInst().getDefault("kclstapi", "").toString();
        mSetTitle(kclstname, null);


        // rv has no @BindView annotation, so the ButterKnife.bind call above leaves it unset; it
        // is looked up by id here instead.
        rv = (EasyRecyclerView) mFindView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(Color.GRAY, DensityUtils.dip2px(this, 0.5f),
                DensityUtils.dip2px(this, 72), 0);
        itemDecoration.setDrawLastItem(false);
        rv.addItemDecoration(itemDecoration);
        adp = new adpteacher(aty);
        rv.setAdapterWithProgress(adp);

        rv.setRefreshListener(this);
        adp.setMore(R.layout.view_more, this);
        adp.setNoMore(R.layout.view_nomore);

        adp.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mdteacher tec = adp.getItem(position);
                // The uid joins the query only when logged in: item id 5 with uid 42 gives
                // "uid=42&tid=5", otherwise "tid=5".
                if (QA.getInst().islogin()) {
                    QA.getInst().innerURL("" + tec.getName(), ApiCfg.getApi().showteacher_detail + "uid=" + QA.getInst().getUid() + "&tid=" + tec.getId());
                } else {
                    QA.getInst().innerURL("" + tec.getName(), ApiCfg.getApi().showteacher_detail + "tid=" + tec.getId());
                }
            }
        });

        curnetcallback = new netcallback() {
            @Override
            public void processData(String resp) {
                mLog.Log("processdata");
                rv.setRefreshing(false);
                adp.stopMore();
                mdST apiResponse = new mdST(resp);
                // A non-200 code shows the server message in a long toast and finishes the
                // activity, for the first page and later pages alike.
                if (apiResponse.getCode() != 200) {
                    mLog.ShowLongToast("获取教师列表出错:" + apiResponse.getMessage());
                    finish();
                } else {
                    try {
                        JSONArray ja = new JSONArray(apiResponse.getDataJson());
                        // Reached only after the data parsed as a JSON array, so a malformed body
                        // leaves the existing rows untouched and the exception is only printed.
                        if (isrefresh) {
                            adp.clear();
                        }
                        mLog.Log("data size:" + ja.length());
                        // An empty page sets nomore, and until a refresh onLoadMore just stops the
                        // footer.
                        if (ja.length() > 0) {
                            for (int i = 0; i < ja.length(); i++) {
                                adp.add(new mdteacher(ja.getJSONObject(i).toString()));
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

        // Set again here so this first load replaces rows rather than appending; pageno is sent
        // with its current value.
        isrefresh = true;
        rv.setRefreshing(true);
        reqData(pageno);
    }

    /**
     * GET to kclstapi with pageno and the page size Contents.COUNTPERPAGE, tagged with the
     * GETNEARBYTEACHERS ordinal; resParser passes the body to curnetcallback.
     */
    private void reqData(int page) {
        Request<String> req = HttpUtils.GetStringRequest(kclstapi, HttpUtils.GET);
        req.add("pageno", page);
        req.add("countPerPage", Contents.COUNTPERPAGE);
        App.addReq(netFlgs.GETNEARBYTEACHERS.ordinal(), req, new resParser(this, curnetcallback));
    }

    /**
     * Resets paging to page 0 and clears nomore, so a list that has reached its end can load
     * further pages again.
     */
    @Override
    public void onRefresh() {
        pageno = 0;
        rv.setRefreshing(true);
        isrefresh = true;
        nomore = false;
        reqData(pageno);
    }

    /**
     * Requests the next page with isrefresh false so it is appended; after a refresh the pages run
     * 0, 1, 2 and so on.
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
