/*
 * Shows the user's credit total and a list of credit records, refreshed by pulling down. onCreate
 * wires the adapter and the swipe layout with only a pull listener, installs curnetcallback and
 * requests page 0. reqData shows the spinner and a progress dialog and queues a GET, and the
 * callback hides both, writes the total into tvxuefen and rebuilds lst. onRefresh resets the
 * inherited pageno to 0 and sets isrefresh before asking again.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.adapter.adpmyxuefen;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mdxuefen;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.Contents;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.mLog;
import com.calrato.utils.mRichTextUtil;
import com.calrato.widget.SuperSwipeRefreshLayout;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyXuefenListActivity extends BaseActivity implements SuperSwipeRefreshLayout.OnPullRefreshListener {

    @BindView(R.id.tvxuefen)
    TextView tvxuefen;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ssrl)
    SuperSwipeRefreshLayout ssrl;

    private adpmyxuefen adp;
    /**
     * Nothing in this class sets isrefresh to false, so each successful reply replaces lst rather
     * than appending to it.
     */
    private boolean isrefresh = true;
    private ArrayList<mdxuefen> lst = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myxuefen);
        ButterKnife.bind(this);
        lv = (ListView) mFindView(R.id.lv);
        mSetTitle("我的学分", null);
        adp = new adpmyxuefen(lv, lst, R.layout.item_xuefen);
        lv.setAdapter(adp);
        ssrl.setHeaderView(createHeaderView());
        ssrl.setFooterView(createFooterView());
        // No OnPushLoadMoreListener is registered, so with the footer off only pull-to-refresh
        // reaches reqData.
        ssrl.setLoadMore(false);
        ssrl.setOnPullRefreshListener(this);
        // Assigned before reqData so resParser receives this callback with the first request.
        curnetcallback = new netcallback() {
            @Override
            public void processData(String response) {
                hideProgressDlg();
                mLog.Log("processdata");
                ssrl.setLoadMore(false);
                ssrl.setRefreshing(false);
                mdST st = new mdST(response);
                // A non-200 code shows the error toast and closes the screen.
                if (st.getCode() != 200) {
                    mLog.ShowLongToast("获取学分出错:" + st.getMessage());
                    finish();
                } else {
                    try {
                        // The total comes from the top level of the raw response, not from the
                        // data array, and a missing key shows 0; for example credit 12 displays
                        // "12" followed by the suffix at 0.3 of the text size.
                        JSONObject jo=new JSONObject(response);
                        tvxuefen.setText(mRichTextUtil.getInst().addString(""+jo.optInt("credit",0))
                                .addRelativeSize("分",0.3f)
                                .getRichString());
                        // A JSONException from either parse skips the rest, leaving lst and the
                        // adapter as they were; if only this array parse fails, the total above is
                        // already updated.
                        JSONArray ja = new JSONArray(st.getDataJson());
                        if (isrefresh) {
                            lst.clear();
                        }
                        if (ja.length() > 0) {
                            for (int i = 0; i < ja.length(); i++) {
                                lst.add(new mdxuefen(ja.getJSONObject(i).toString()));
                            }
                            adp.refresh(lst);
                        } else {
                            adp.refresh(lst);
                            nomore = true;
                            mLog.TS("没有更多了");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        reqData(pageno);
    }

    private void reqData(int page) {
        ssrl.setRefreshing(true);
        // The dialog pairs with hideProgressDlg at the top of the callback.
        showProgressDlg("正在获取数据");
        Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getMyCredits_g, HttpUtils.GET);
        req.add("pageno", page);
        req.add("countPerPage", Contents.COUNTPERPAGE);
        App.addReq(netFlgs.GETMYXUEFEN.ordinal(), req, new resParser(this, curnetcallback));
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
    public void onRefresh() {
        headerTextView.setText("正在刷新");
        isrefresh = true;
        pageno = 0;
        reqData(pageno);
    }

}
