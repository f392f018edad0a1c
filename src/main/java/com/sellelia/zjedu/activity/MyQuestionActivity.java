/*
 * Paged list of the user's questions with pull-to-refresh and push-to-load-more through
 * SuperSwipeRefreshLayout. reqData sends the page number, and the one callback kept in
 * curnetcallback either replaces the list or appends to it, depending on isrefresh. Paging state
 * lives in the inherited fields pageno and nomore; an empty page sets nomore so that load-more
 * stops asking the server. Tapping a row opens its detail screen.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.adapter.adpquestion;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mdquestion;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.Contents;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.mLog;
import com.calrato.utils.memCache;
import com.calrato.widget.SuperSwipeRefreshLayout;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import org.json.JSONArray;

public class MyQuestionActivity extends BaseActivity
		implements SuperSwipeRefreshLayout.OnPushLoadMoreListener, SuperSwipeRefreshLayout.OnPullRefreshListener, AdapterView.OnItemClickListener{
	@BindView(R.id.ssrl)
	SuperSwipeRefreshLayout ssrl;
	private ListView lv;
	/**
	 * Starts true so that the first response replaces the list.
	 */
	private boolean isrefresh=true;
	private ArrayList<mdquestion> lst=new ArrayList<>();
	private adpquestion adp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commonlv);
		ButterKnife.bind(this);
		
		mSetTitle("我的提问", null);
		
		lv = (ListView) mFindView(R.id.lv);

		adp=new adpquestion(lv, lst, R.layout.item_question);
		lv.setAdapter(adp);
		lv.setOnItemClickListener(this);
		
		ssrl.setHeaderView(createHeaderView());// 添加下拉刷新头布局
		ssrl.setFooterView(createFooterView());// 添加上拉刷新尾部布局
		ssrl.setOnPushLoadMoreListener(this);
		ssrl.setOnPullRefreshListener(this);

		// One callback serves both refresh and load-more, so isrefresh has to be set before each
		// reqData call.
		curnetcallback = new netcallback() {

			@Override
			public void processData(String response) {
				mLog.Log("processdata");
				// Both indicators are stopped whichever gesture made the request.
				ssrl.setLoadMore(false);
				ssrl.setRefreshing(false);
				mdST st = new mdST(response);
				// A reply other than 200 closes the screen after showing the message.
				if (st.getCode() != 200) {
					mLog.ShowLongToast("获取我的提问列表出错:" + st.getMessage());
					finish();
				} else {
					try {
						JSONArray ja = new JSONArray(st.getDataJson());
						if(isrefresh){
							lst.clear();
						}
						// An empty page marks the end of the data; later onLoadMore calls send
						// nothing until a refresh resets nomore.
						if (ja.length() > 0) {
							for (int i = 0; i < ja.length(); i++) {
								lst.add(new mdquestion(ja.getJSONObject(i).toString()));
							}
							adp.refresh(lst);
						} else {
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

		Request<String> req =HttpUtils.GetStringRequest(ApiCfg.getApi().getmyquestion_g, HttpUtils.GET);
		req.add("pageno", page);
		req.add("countPerPage", Contents.COUNTPERPAGE);
		App.addReq(netFlgs.GETMYQUESTION.ordinal(), req, new resParser(this, curnetcallback));
	}

	@Override
	public void onRefresh() {
		headerTextView.setText("正在刷新");
		isrefresh = true;
		nomore = false;
		// Refresh restarts at page 0 and clears nomore, so the following load-more calls ask for
		// pages 1, 2 and so on.
		pageno = 0;
		reqData(pageno);
	}

	@Override
	public void onPullDistance(int distance) {

	}

	@Override
	public void onPushEnable(boolean enable) {
		footerTextView.setText(enable ? "松开刷新" : "加载更多");
		footerImageView.setVisibility(View.VISIBLE);
		// The arrow turns 180 degrees while releasing would trigger the load, and back to 0
		// otherwise.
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		mdquestion que=lst.get(position);
		// The id is placed in memCache under faq_id before QuestionDetailActivity is started.
		memCache.getInst().put("faq_id", que.getId());
		showActivity( QuestionDetailActivity.class);
	}
}
