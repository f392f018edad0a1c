/*
 * Shows a paged list of learning headlines with a row of category tabs above it, and hands each
 * tapped headline's title and an address built from its id to QA.innerURL. Every load goes through
 * reqData, whose single shared callback curnetcallback fills lst. In that callback, isrefresh
 * decides whether the list is cleared first, and nomore stops further paging once a page comes
 * back empty. Pull-to-refresh and tab taps reset to page 0 with isrefresh true, while a push to
 * load more moves to the next page and appends. The callback must exist before the first reqData
 * call in onCreate, and typclicks must exist before any tab is added.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.adapter.adptoutiao;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mdtoutiao;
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
import com.calrato.widget.SuperSwipeRefreshLayout;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.ex.DbException;

/**
 * 学习头条
 */
public class xuexitoutiaoActivity extends BaseActivity implements SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener {


    @BindView(R.id.hsvtyps)
    HorizontalScrollView hsvtyps;
    @BindView(R.id.lltypes)
    LinearLayout lltypes;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ssrl)
    SuperSwipeRefreshLayout ssrl;
    /**
     * True while the next response should replace the list rather than extend it.
     */
    private Boolean isrefresh = true;
    private ArrayList<mdtoutiao> lst = new ArrayList<>();

    private adptoutiao adp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuexitoutiao);
        ButterKnife.bind(this);
        hsvtyps.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mSetTitle("学习头条", null);

        // Must be assigned before addtypes runs, because each tab takes this listener when it is
        // created.
        typclicks=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int typid=0;
                try {
                    // Tags are the ints set by addtypes; if the cast fails, a toast shows and
                    // typid falls back to 0.
                    typid = (int) v.getTag();
                } catch (Exception e) {
                    mLog.TS("分类id非法");
                }
                curtypid = typid;
                isrefresh = true;
                nomore = false;
                pageno = 0;
                reqData(pageno);
            }
        };

        // The first tab carries -1 as its tag and the next ten carry 0 to 9.
        addtypes("全部",-1);
        for (int i = 0; i < 10; i++) {
            addtypes("分类" + i,i);
        }
        adp = new adptoutiao(lv, lst, R.layout.item_xuexitoutiao);
        lv.setAdapter(adp);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mdtoutiao tt = lst.get(position);
                if(QA.getInst().islogin()){
                    // A logged-in user's uid is added to the address next to nid; a guest gets
                    // only nid.
                    QA.getInst().innerURL(tt.getTitle(),ApiCfg.getApi().xuexitoutiao_w+"?uid="+QA.getInst().getUid()+"&nid="+tt.getId());
                }else {
                    QA.getInst().innerURL(tt.getTitle(),ApiCfg.getApi().xuexitoutiao_w+"?nid="+tt.getId());
                }
            }
        });

        ssrl.setOnPullRefreshListener(this);
        ssrl.setOnPushLoadMoreListener(this);
        ssrl.setHeaderView(createHeaderView());
        ssrl.setFooterView(createFooterView());

        curnetcallback = new netcallback() {
            @Override
            public void processData(String dat) {
                mLog.Log("processdata");
                // Both indicators are stopped on every response, success or not, before the data
                // is read.
                ssrl.setLoadMore(false);
                ssrl.setRefreshing(false);

                mdST st = new mdST(dat);
                if (st.getCode() == 200) {
                    try {
                        JSONArray ja = new JSONArray(st.getDataJson());
                        // Clearing only on refresh makes page 0 replace the list and later pages
                        // append to it; with 3 items loaded and a next page of 2, lst holds 5.
                        if (isrefresh) {
                            lst.clear();
                        }
                        // An empty page sets nomore, after which onLoadMore stops sending
                        // requests until a refresh or a tab reloads page 0.
                        if (ja.length() > 0) {

                            for (int i = 0; i < ja.length(); i++) {
                                lst.add(new mdtoutiao(ja.getJSONObject(i).toString()));
                            }
                            // The whole list built so far is written to the local database after
                            // each non-empty page, not only the new items.
                            mKJDB.getInst().getDb().saveOrUpdate(lst);
                            adp.refresh(lst);
                        } else {

                            nomore = true;
                            mLog.TS("没有更多了");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any code other than 200 shows the server's message and closes the screen.
                    mLog.ShowLongToast("获取附近机构列表出错:" + st.getMessage());
                    finish();
                }

            }
        };
        reqData(pageno);
    }

    private void addtypes(String typ,int typid) {
        TextView tv = new TextView(this);
        // Each tab wraps its text, fills the strip's height and gets weight 1.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        tv.setText(typ);
        tv.setTag(typid);
        int dp10 = DensityUtils.dip2px(this, 10);
        tv.setPadding(dp10, 0, dp10, 0);
        tv.setGravity(Gravity.CENTER);
        lp.gravity = Gravity.CENTER;
        // Adding at index getChildCount keeps the tabs in the order they are added.
        lltypes.addView(tv, lltypes.getChildCount(), lp);
        tv.setOnClickListener(typclicks);
    }

    private View.OnClickListener typclicks;
    int curtypid;
    private void reqData(int pgno) {
        // Shows the refresh spinner until the callback turns it off.
        ssrl.setRefreshing(true);

        Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getAllNewsList_g, HttpUtils.GET);
        req.add("pageno", pgno);
        // The page size comes from Contents.COUNTPERPAGE, and the page number is passed as given.
        req.add("countPerPage", Contents.COUNTPERPAGE);
        App.addReq(netFlgs.GETALLNEWLIST.ordinal(), req, new resParser(this, curnetcallback));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onRefresh() {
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
    public void onPushEnable(boolean enable) {
        // While the push is past its trigger point, the footer shows the release text and its
        // arrow turns 180 degrees.
        footerTextView.setText(enable ? "松开刷新" : "加载更多");
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setRotation(enable ? 180 : 0);

    }

    @Override
    public void onPullEnable(boolean enable) {
        headerTextView.setText(enable ? "松开刷新" : "下拉刷新");
        headerimageView.setVisibility(View.VISIBLE);
        headerimageView.setRotation(enable ? 180 : 0);
    }

    @Override
    public void onLoadMore() {
        // pageno grows by one only when a request is actually sent, so a push that is stopped
        // leaves it on the last page.
        if (!nomore) {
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
}
