/*
 * Lists the user's coupons with pull-to-refresh and push-to-load-more paging. onCreate binds the
 * views, attaches an adapter over lst, registers itself for both gestures, installs curnetcallback
 * and requests the first page. reqData queues a GET for the given page, and the callback replaces
 * or appends rows depending on isrefresh and then refreshes the adapter. onRefresh and onLoadMore
 * move the inherited pageno and nomore, which the callback also sets; nothing is stored locally.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.adapter.adpyhq;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mdyhq;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.Contents;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.mLog;
import com.calrato.widget.SuperSwipeRefreshLayout;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import org.json.JSONArray;

public class MyYHQActivity extends BaseActivity implements SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ssrl)
    SuperSwipeRefreshLayout ssrl;

    private adpyhq adp;
    private boolean isrefresh = true;
    private ArrayList<mdyhq> lst = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonlv);
        ButterKnife.bind(this);
        mSetTitle("我的优惠券", null);
        adp = new adpyhq(lv, lst, R.layout.item_yhq);
        lv.setAdapter(adp);
        ssrl.setOnPullRefreshListener(this);
        ssrl.setOnPushLoadMoreListener(this);
        ssrl.setHeaderView(createHeaderView());
        ssrl.setFooterView(createFooterView());
        initviews();
        // Assigned before reqData, which hands this callback to resParser together with the
        // request.
        curnetcallback = new netcallback() {
            @Override
            public void processData(String response) {
                mLog.Log("processdata");
                ssrl.setRefreshing(false);
                // Both spinners stop on every reply, since either gesture may have started the
                // request.
                ssrl.setLoadMore(false);
                mdST st = new mdST(response);
                // A non-200 code shows the toast and finishes the activity, whether the request
                // was a refresh or a load-more.
                if (st.getCode() != 200) {
                    mLog.ShowLongToast("获取我的优惠券列表出错:" + st.getMessage());
                    finish();
                } else {
                    try {
                        JSONArray ja = new JSONArray(st.getDataJson());
                        // Only a refresh clears lst; a load-more appends its page after the rows
                        // already shown.
                        if (isrefresh) {
                            lst.clear();
                        }
                        if (ja.length() > 0) {
                            for (int i = 0; i < ja.length(); i++) {
                                lst.add(new mdyhq(ja.getJSONObject(i).toString()));
                            }
                            adp.refresh(lst);
                        } else {
                            // An empty page sets nomore, and after that onLoadMore stops
                            // requesting pages until a refresh.
                            adp.refresh(lst);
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

    private void reqData(int page) {
        ssrl.setRefreshing(true);
        Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getMyCoupons_g, HttpUtils.GET);
        req.add("pageno", page);
        req.add("countPerPage", Contents.COUNTPERPAGE);
        App.addReq(netFlgs.GETMYYHQLIST.ordinal(), req, new resParser(this, curnetcallback));
    }

    @Override
    public void onEvent(String event) {

    }

    @Override
    public void onRefresh() {
        headerTextView.setText("正在刷新");
        isrefresh = true;
        nomore = false;
        // Clearing nomore and returning to page 0 re-enables onLoadMore, which then asks for page
        // 1.
        pageno = 0;
        reqData(pageno);
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {
        headerTextView.setText(enable ? "松开刷新" : "下拉刷新");
        headerimageView.setVisibility(View.VISIBLE);
        headerimageView.setRotation(enable ? 180 : 0);
    }

    @Override
    public void onLoadMore() {
        if (!nomore) {
            // pageno moves forward before the request, so after a refresh the first push asks for
            // page 1.
            pageno++;
            isrefresh = false;
            reqData(pageno);
        } else {
            mLog.TS("没有更多了");
            ssrl.setLoadMore(false);
        }
    }

    @Override
    public void onPushDistance(int distance) {

    }

    @Override
    public void onPushEnable(boolean enable) {
        // While the push is past the load threshold the footer arrow turns 180 degrees and its
        // text switches; it reverts when the push falls back.
        footerTextView.setText(enable ? "松开刷新" : "加载更多");
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setRotation(enable ? 180 : 0);
    }
}
