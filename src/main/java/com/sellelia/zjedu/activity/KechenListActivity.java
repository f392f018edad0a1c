/*
 * Paged list of course items whose title and endpoint URL come from the memCache keys kclstname
 * and kclstapi, so these must be stored before this screen starts. onCreate wires an
 * EasyRecyclerView with swipe refresh and load-more, builds one shared netcallback and requests
 * page 0. onRefresh resets paging and reloads page 0, while onLoadMore requests the next page
 * until an empty page sets nomore. The callback clears the adapter only for refreshes, appends
 * each JSON item as an mdkechen, and finishes the screen on any non-200 code.
 */
package com.sellelia.zjedu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.adapter.adpkechen;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mdkechen;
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

public class KechenListActivity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener,RecyclerArrayAdapter.OnLoadMoreListener {

    private adpkechen adp;
    private EasyRecyclerView rv;
    /**
     * True when the pending response should replace the list rather than be appended; it starts
     * true for the first load.
     */
    private boolean isrefresh=true;
    private String kclstname="";
    private String kclstapi="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonrv);
        ButterKnife.bind(this);
        // getDefault falls back to an empty string when a key is absent, which leaves the title
        // blank and the request URL empty.
        kclstname=memCache.getInst().getDefault("kclstname","").toString();
        kclstapi=memCache.getInst().getDefault("kclstapi","").toString();
        mSetTitle(kclstname,null);
        rv = mFindView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Gray divider 0.5dp high, inset 72dp on the left, and not drawn after the last row.
        DividerDecoration itemDecoration = new DividerDecoration(Color.GRAY, DensityUtils.dip2px(this, 0.5f),
                DensityUtils.dip2px(this,72),0);
        itemDecoration.setDrawLastItem(false);
        rv.addItemDecoration(itemDecoration);
        adp=new adpkechen(aty);
        rv.setRefreshListener(this);
        adp.setMore(R.layout.view_more,this);
        adp.setNoMore(R.layout.view_nomore);
        rv.setAdapterWithProgress(adp);
        // Courses with kctype 3 open the video detail page and all others the lesson detail page,
        // through innerURL. The lesson URL carries uid only when the user is logged in; the video
        // URL carries it in both cases.
        adp.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mdkechen kc= adp.getItem(position);
                if(QA.getInst().islogin()){
                    if(kc.getKctype()==3){
                        QA.getInst().innerURL(""+kc.getProduct_name(),ApiCfg.getApi().showvideo_detail+"uid="+QA.getInst().getUid()+"&cid="+kc.getId());
                    }else{
                        QA.getInst().innerURL(""+kc.getProduct_name(),ApiCfg.getApi().showlesson_detail+"uid="+QA.getInst().getUid()+"&cid="+kc.getId());
                    }
                }else{
                    if(kc.getKctype()==3){
                        QA.getInst().innerURL(""+kc.getProduct_name(),ApiCfg.getApi().showvideo_detail+"uid="+QA.getInst().getUid()+"&cid="+kc.getId());
                    }else{
                        QA.getInst().innerURL(""+kc.getProduct_name(),ApiCfg.getApi().showlesson_detail+"cid="+kc.getId());
                    }
                }
            }
        });
        // Shared by every page request, so the value of isrefresh when a response arrives decides
        // whether the list is cleared or appended to.
        curnetcallback=new netcallback() {
            @Override
            public void processData(String str) {
                hideProgressDlg();
                mLog.wLog("processdata:"+str);
                // The refresh spinner and the load-more footer are stopped before the status is
                // checked, whatever the outcome.
                rv.setRefreshing(false);
                adp.stopMore();
                mdST st=new mdST(str);
                if(st.getCode()!=200){
                    mLog.ShowLongToast("获取"+kclstname+"出错:"+st.getMessage());
                    finish();
                }else{
                    try{
                        // The data must be a JSON array; a parse failure is only printed, and
                        // because it happens before clear, it leaves the list unchanged.
                        JSONArray ja=new JSONArray(st.getDataJson());
                        if(isrefresh){
                            adp.clear();
                        }
                        // An empty page sets nomore so later onLoadMore calls send no request;
                        // with pages 0 and 1 full and page 2 empty, pageno ends at 2.
                        if(ja.length()>0) {
                            for (int i = 0; i < ja.length(); i++) {
                                adp.add(new mdkechen(ja.getJSONObject(i).toString()));
                            }
                        }else{
                            nomore=true;
                        }
                        adp.notifyDataSetChanged();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        };
        // Shows the spinner for the first request, which asks for page 0 because pageno starts at
        // 0.
        rv.setRefreshing(true);
        reqData(pageno);
    }
    /**
     * Sends pageno and countPerPage as query parameters and routes the response to curnetcallback,
     * which must already be assigned.
     */
    private void reqData(int page){
        showProgressDlg("正在获取数据");
        Request<String> req= HttpUtils.GetStringRequest(kclstapi,HttpUtils.GET);
        req.add("pageno",page);
        req.add("countPerPage",Contents.COUNTPERPAGE);
        mLog.wLog("获取数据:"+kclstname+"\n"+kclstapi);
        App.addReq(netFlgs.GETKECHENLIST.ordinal(),req,new resParser(this,curnetcallback));
    }

    /**
     * Pull-to-refresh resets nomore and pageno and sets isrefresh, so the next response replaces
     * the list starting from page 0.
     */
    @Override
    public void onRefresh() {
        rv.setRefreshing(true);
        isrefresh=true;
        nomore=false;
        pageno=0;
        reqData(pageno);
    }

    /**
     * Called by the adapter at the end of the list; pageno is incremented before the request, so
     * after page 0 the next load asks for page 1.
     */
    @Override
    public void onLoadMore() {
        if(!nomore){
            pageno++;
            isrefresh=false;
            reqData(pageno);
        }else{
            adp.stopMore();
        }
    }
}
