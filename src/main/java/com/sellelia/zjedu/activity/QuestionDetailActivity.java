/*
 * Shows one question's detail and its answers in a pull-to-refresh list, and lets the user adopt
 * one answer. onCreate reads the question id from the in-memory cache, installs a callback that
 * parses the reply and builds the adapter, then calls reqData. onRefresh and onLoadMore call
 * reqData again, and the reply goes back through the same callback. Once data has arrived and no
 * answer is adopted yet, tapping an answer row asks for confirmation and sends the adoption
 * request; on success the answer id is recorded locally and the adapter is refreshed.
 */
package com.sellelia.zjedu.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.adapter.adpquestiondetail;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mdfaqdetail;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.ViewInject;
import com.calrato.utils.mLog;
import com.calrato.utils.memCache;
import com.calrato.widget.SuperSwipeRefreshLayout;
import com.yolanda.nohttp.rest.Request;

public class QuestionDetailActivity extends BaseActivity implements SuperSwipeRefreshLayout.OnPullRefreshListener,
SuperSwipeRefreshLayout.OnPushLoadMoreListener,
AdapterView.OnItemClickListener
{
	@BindView(R.id.lv)
	ListView lv;
	@BindView(R.id.ssrl)
	SuperSwipeRefreshLayout ssrl;
	private boolean isrefresh = true;
	private adpquestiondetail adp;
	/**
	 * Question id, read from the memCache key "faq_id", with 0 as the fallback this call passes.
	 */
	private int faq_id;
	/**
	 * Parsed detail, null until the first reply with code 200. onItemClick reads it without a
	 * check, which holds only because the click listener is installed after this field is
	 * assigned.
	 */
	private mdfaqdetail faqdetail;
	/**
	 * Holds this activity as the click listener. Inside the anonymous netcallback `this` means the
	 * callback, so the activity has to be captured here first.
	 */
	private AdapterView.OnItemClickListener ocl = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commonlv);
		ButterKnife.bind(this);
		
		mSetTitle("问题详情",null);
		
		faq_id = (int) memCache.getInst().getDefault("faq_id",0);
		
		lv.setAdapter(adp);
		ssrl.setOnPullRefreshListener(this);
		ssrl.setHeaderView(createHeaderView());
		
		initviews();
		
		ocl = this;
		
		curnetcallback = new netcallback(){
			@Override
			public void processData(String str){
				mLog.Log("processdata");
				// Both spinners are stopped before the code is checked, so an error reply does not
				// leave an indicator running.
				ssrl.setRefreshing(false);
				ssrl.setLoadMore(false);
				mdST st = new mdST(str);
				// Any code other than 200 shows the server message and closes the screen, since
				// there is nothing to list.
				if (st.getCode() != 200) {
					mLog.ShowLongToast("获取问题详情出错:" + st.getMessage());
					finish();
				} else {
					
					faqdetail = new mdfaqdetail(st.getDataJson());
					
					// Each reply builds a new adapter, so refresh and load-more both replace the
					// list with the latest reply instead of appending to it.
					adp = new adpquestiondetail(lv,faqdetail.getAnswers(),R.layout.item_questiondetail,faqdetail);
					lv.setAdapter(adp);
					// Clicks are wired only here, after faqdetail exists, so onItemClick never
					// sees it null.
					lv.setOnItemClickListener(ocl);
				}
			}
		};
		
		reqData(pageno);
	}
	
	private void reqData(int page){
		// The page argument is not added to the request. Only faq_id is sent, so every call
		// fetches the full detail, and the reply is routed to curnetcallback with the
		// GETQUESTIONDETAIL ordinal as its id.
		ssrl.setRefreshing(true);
		Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getMyQuestionDetail_g, HttpUtils.GET);
		req.add("faq_id",faq_id);
		App.addReq(netFlgs.GETQUESTIONDETAIL.ordinal(),req,new resParser(this,curnetcallback));
	}
	
	@Override
	public void onEvent(String event){
	
	}
	
	@Override
	public void onRefresh(){
		headerTextView.setText("正在刷新");
		isrefresh = true;
		pageno = 0;
		reqData(pageno);
	}
	
	@Override
	public void onPullDistance(int distance){
	
	}
	
	@Override
	public void onPullEnable(boolean enable){
		// The arrow turns 180 degrees while releasing the pull would trigger a refresh.
		headerTextView.setText(enable ? "松开刷新" : "下拉刷新");
		headerimageView.setVisibility(View.VISIBLE);
		headerimageView.setRotation(enable ? 180 : 0);
	}
	
	@Override
	public void onLoadMore(){
		// When nomore is set, no request is sent and only the load-more spinner is stopped.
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
	public void onPushDistance(int distance){
	
	}
	
	@Override
	public void onPushEnable(boolean enable){
		footerTextView.setText(enable ? "松开刷新" : "加载更多");
		footerImageView.setVisibility(View.VISIBLE);
		footerImageView.setRotation(enable ? 180 : 0);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// Row 0 is ignored, and so is every row once getHit_answer_id() is not 0. After a
		// successful adoption it holds the adopted answer's id, so further taps do nothing as long
		// as answer ids are nonzero.
		if (position > 0 && faqdetail.getHit_answer_id() == 0) {
			/*
			请求Api，将此条内容采纳
			 */
			ViewInject.create().getExitDialog(aty, "确定要采纳" + faqdetail.getAnswers().get(position).getRealname() + "的答案吗?",
				new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which){
					Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getMyHitAnswer_g,HttpUtils.GET);
					// The answer id is read when the dialog is confirmed. Both ids are sent as
					// strings.
					int a_id = faqdetail.getAnswers().get(position).getId();
					req.add("f_id", "" + faqdetail.getId());
					req.add("a_id",""+a_id);
					showProgressDlg("正在提交");
					App.addReq(netFlgs.getMyHitAnswer.ordinal(),req,new resParser(aty, new netcallback() {
						@Override
						public void processData(String str) {
							hideProgressDlg();
							mdST st = new mdST(str);
							if(st.getCode()==200){
								mLog.TS("答案已采纳");
								// The local copy is updated and the adapter redrawn, rather than
								// reloading the question from the server.
								faqdetail.setHit_answer_id(a_id);
								adp.refresh(faqdetail.getAnswers(),faqdetail);
							}else{
								mLog.TS("提交答案错误:"+st.getMessage());
							}
						}
					}));
				}
			});
		}
	}
}
