/*
 * Shared base for the app's activities. onCreate sets up a per-activity BA runtime pair and
 * registers the activity with EventBus and the app-wide activity list. Subclasses then call its
 * helpers for titles, dialogs, navigation and list headers and footers. The pageno and nomore
 * fields hold paging state that list subclasses drive. Text, date and pick-list dialogs report
 * back through the inputdialogcallback interface. sendMsg and sendMsgDelay post string messages to
 * MyService's static handler when it exists. Subclasses must call super.onCreate before using ba,
 * aty or handler, since those are assigned there.
 */
package com.sellelia.zjedu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.service.MyService;
import com.calrato.utils.App;
import com.calrato.utils.QA;
import com.calrato.utils.StringUtils;
import com.calrato.utils.SystemTool;
import com.calrato.utils.ViewInject;
import com.calrato.utils.functions;
import com.calrato.utils.mLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Created in onCreate on the thread running onCreate, so anything posted to it runs on the UI
	 * thread; it is null before onCreate.
	 */
	public Handler handler;
	/**
	 * Set to this in onCreate so anonymous listeners and inflaters can refer to the activity.
	 */
	protected BaseActivity aty;
	protected BA ba;
	/**
	 * Subclasses assign their network result handler here; KechenListActivity reuses one instance
	 * for every page request.
	 */
	protected netcallback curnetcallback;
	protected TextView footerTextView;
	protected TextView headerTextView;
	protected ImageView footerImageView;
	protected ImageView headerimageView;
    /**
     * Zero-based page index; list subclasses reset it to 0 on refresh and increment it on each
     * load-more.
     */
    protected int pageno=0;
    /**
     * Set once a page comes back empty, which stops further load-more requests until a refresh
     * clears it.
     */
    protected boolean nomore=false;
	BALayout layout;
	protected BA pba;
	private ProgressBar footerProgressBar;
	private ProgressBar progressBar;
	/**
	 * Holds the last progress dialog shown; hideProgressDlg acts on whichever dialog this field
	 * holds at the time.
	 */
	protected ProgressDialog pd = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aty = this;
		handler = new Handler();
		functions.addthis(this.getClass(), this);
		layout = new BALayout(this);
		float deviceScale = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		layout.setDeviceScale(deviceScale);
		// pba uses the application context and no layout. ba below is tied to this activity and
		// its layout, with pba as its process BA.
		pba = new BA(getApplicationContext(), null, null, getPackageName(),
				getClass().getName());
		pba.loadHtSubs(getClass());
		// ba is built after pba because it takes pba as its process BA; the B4A list dialogs below
		// run through ba.
		ba = new BA(this, layout, pba, getPackageName(), getClass().getName());
		// Undone in onDestroy; EventBus rejects a register call on a class with no @Subscribe
		// method, which onEvent supplies.
		EventBus.getDefault().register(this);
		com.calrato.utils.App.getInstance().addActivity(this);
		mLog.Log("onCreate:" + getComponentName().getShortClassName());
	}
	/**
	 * Empty String subscriber that keeps the class a valid EventBus subscriber; subclasses can
	 * override it to react to posted Strings.
	 */
	@Subscribe
	public void onEvent(String o) {
		}
	@Override
	protected void onResume() {
		super.onResume();
		mLog.Log("onResume:" + getComponentName().getShortClassName());
	}
	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops events from reaching an activity that is
		// being destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * OK passes the trimmed text to cb.gotinput(String) and closes the dialog; Cancel only closes
	 * it and never calls cb.
	 */
	protected void showInputDialog(String title, final inputdialogcallback cb) {
		LayoutInflater inflater = getLayoutInflater();
		View v = inflater.inflate(R.layout.dlg_input_singleline, null, false);
		final EditText edttxt = mFindView(v, R.id.edttxt);
		final AlertDialog ad = ViewInject.create().getDialogView(aty, title, v);
		ad.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cb.gotinput(QA.getInst().getEditTextTrim(edttxt));
				ad.dismiss();
			}
		});
		ad.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ad.dismiss();
			}
		});
		ad.show();
	}

	/**
	 * Same as the two-argument form but first applies inputtype, an android.text.InputType value,
	 * to the field, for example to accept only numbers.
	 */
	protected void showInputDialog(String title,  final inputdialogcallback cb,int inputtype) {
		LayoutInflater inflater = getLayoutInflater();
		View v = inflater.inflate(R.layout.dlg_input_singleline, null, false);
		final EditText edttxt = mFindView(v, R.id.edttxt);
		edttxt.setInputType(inputtype);
		final AlertDialog ad = ViewInject.create().getDialogView(aty, title, v);
		ad.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cb.gotinput(QA.getInst().getEditTextTrim(edttxt));
				ad.dismiss();
			}
		});
		ad.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ad.dismiss();
			}
		});
		ad.show();
	}
	/**
	 * Copies str into a B4A List and shows it with no preselected item (-1). A chosen index i
	 * yields str[i]; any negative result, such as a cancel, yields gotinput with an empty string.
	 */
	protected void InputList(String[] str,String title,inputdialogcallback cb) {
	List lst=new List();
	lst.Initialize();
	for(int i=0;i<str.length;i++){
		lst.Add(str[i]);
	}
	int ret = Common.InputList(lst, title, -1, ba);
	if(ret>-1) {
		cb.gotinput(lst.Get(ret).toString());
	}else{
		cb.gotinput("");
		mLog.Log("NoInput");
	}
	}
	/**
	 * Hides the soft keyboard for whichever view has focus; nothing happens when no view is
	 * focused, and exceptions are only printed.
	 */
	protected void hideKeyboard() {
		try {
			// 隐藏软键盘
			View view = getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Opens a date picker preset to today, parsed from a yyyy-MM-dd string, and returns the pick
	 * as year-month-day without zero padding.
	 */
	protected void getDateDialog(String title,final inputdialogcallback cb){
		String str=SystemTool.getDataTime("yyyy-MM-dd");
		String[] sa=str.split("-");
		int year=StringUtils.toInt(sa[0],0);
		int month=StringUtils.toInt(sa[1],1);
		int day=StringUtils.toInt(sa[2],0);
		DatePickerDialog dialog = new DatePickerDialog(aty,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						// DatePicker months are zero-based, so monthOfYear 2 with dayOfMonth 5
						// gives year-3-5; this matches the month - 1 passed when the dialog is
						// built.
						cb.gotinput(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
					}
				}, year, (month - 1), day);
				dialog.setTitle(title);
		dialog.show();
	}
	/**
	 * Result sink for the dialog helpers: the String form serves the text, date and single-pick
	 * dialogs, and the List form serves InputMutiList. Implementers must provide both.
	 */
	interface inputdialogcallback {
		void gotinput(String input);
		void gotinput(List lst);
	}
	/**
	 * Shows a B4A multi-select list; Common.InputMultiList returns the chosen indexes, which are
	 * mapped back to their strings, so picking indexes 0 and 2 of {a,b,c} gives [a,c].
	 */
	protected void InputMutiList(String[] str,String title,inputdialogcallback cb){
		List lst=new List();
		lst.Initialize();
		for(int i=0;i<str.length;i++){
			lst.Add(str[i]);
		}

 		List ret=Common.InputMultiList(lst,title,ba);
		List retLst=new List();
		retLst.Initialize();
		for(int i=0;i<ret.getSize();i++){
			retLst.Add(lst.Get((Integer)ret.Get(i)));
		}
		cb.gotinput(retLst);
	}
	@Override
	protected void onPause() {
		super.onPause();
		mLog.Log("onPause:" + getComponentName().getShortClassName());
	}

	/**
	 * Empty hook for subclasses; nothing in this class calls it.
	 */
	protected void initviews() {
	}

	/**
	 * Empty hook for subclasses; nothing in this class calls it.
	 */
	protected void initdata() {
	}

	/**
	 * Requires a tvtitle view in the current layout, since it is used without a null check;
	 * tvright and ivback are optional. A null right makes tvright invisible but keeps its space;
	 * otherwise tvright clicks go to this activity's onClick. ivback finishes the activity.
	 */
	public void mSetTitle(String title, String right) {
		TextView tvtitle = mFindView(R.id.tvtitle);
		tvtitle.setText(title);
		TextView tvright=mFindView(R.id.tvright);
		if(tvright!=null) {
			if(right!=null) {
				tvright.setText(right);
				tvright.setOnClickListener(this);
			}else{
				tvright.setVisibility(View.INVISIBLE);
			}
		}
		View v=mFindView(R.id.ivback);
		if(v!=null) {
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	public  void showToast(String msg) {
		mLog.ShowToast(msg);
	}

	/**
	 * The dialog is cancelable by default.
	 */
	public void showProgressDlg(String msg) {
		showProgressDlg(msg, true);
	}

	/**
	 * Replaces pd on every call.
	 */
	public void showProgressDlg(String msg, boolean cancel) {
		pd = ViewInject.getprogress(this, msg, cancel);
		pd.setMessage(msg);
		pd.setCancelable(cancel);
		pd.show();
	}

	/**
	 * Starts cls from this activity, then finishes this one so Back does not return to it.
	 */
	public void skipActivity(Class<?> cls) {
		showActivity(cls);
		finish();
	}

	/**
	 * Finishes the given activity, which need not be this one.
	 */
	public  void skipActivity(Activity aty, Intent it) {
		showActivity(aty, it);
		aty.finish();
	}

	public  void skipActivity(Activity aty, Class<?> cls, Bundle extras) {
		showActivity(aty, cls, extras);
		aty.finish();
	}


	/**
	 * Inflates the pull-up footer in its idle state, with the arrow shown and the spinner hidden,
	 * and keeps its views in fields so a subclass can switch them while loading.
	 */
	protected View createFooterView() {
		View footerView = LayoutInflater.from(aty).inflate(R.layout.layout_footer, null);
		footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
		footerImageView = (ImageView) footerView.findViewById(R.id.footer_image_view);
		footerTextView = (TextView) footerView.findViewById(R.id.footer_text_view);
		footerProgressBar.setVisibility(View.GONE);
		footerImageView.setVisibility(View.VISIBLE);
		footerImageView.setImageResource(R.drawable.down_arrow);
		footerTextView.setText("上拉加载更多...");
		return footerView;
	}

	/**
	 * Inflates the pull-down header in its idle state, with the arrow shown and the spinner
	 * hidden, and keeps its views in fields for later state changes.
	 */
	protected View createHeaderView() {
		View headerView = LayoutInflater.from(aty).inflate(R.layout.layout_head, null);
		progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
		headerTextView = (TextView) headerView.findViewById(R.id.text_view);
		headerTextView.setText("下拉刷新");
		headerimageView = (ImageView) headerView.findViewById(R.id.image_view);
		headerimageView.setVisibility(View.VISIBLE);
		headerimageView.setImageResource(R.drawable.down_arrow);
		progressBar.setVisibility(View.GONE);
		return headerView;
	}

	public  void showActivity(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		startActivity(intent);
	}

	public  void showActivity(Activity act, Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(act, cls);
		act.startActivity(intent);
	}

	public  void showActivity(Activity aty, Intent it) {
		aty.startActivity(it);
	}

	public  void showActivity(Activity aty, Class<?> cls, Bundle extras) {
		Intent intent = new Intent();
		intent.putExtras(extras);
		intent.setClass(aty, cls);
		aty.startActivity(intent);
	}

	/**
	 * Does nothing if no progress dialog has been shown; pd keeps its reference after dismissal.
	 */
	public void hideProgressDlg() {
		if (pd != null) {
			pd.hide();
			pd.dismiss();
		}
	}


	/**
	 * Unchecked cast to whatever type the caller assigns to; a wrong type surfaces as a
	 * ClassCastException at the call site.
	 */
	public <T> T mFindView(int resId) {

		return (T) findViewById(resId);
	}

	public <T> T mFindView(View v, int resId) {
		return (T) v.findViewById(resId);
	}

	/**
	 * Does nothing by default; subclasses override it and dispatch on view id, such as the tvright
	 * view wired up by mSetTitle.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * Posts the string with what=0 to MyService's static handler; if the service has not set that
	 * handler, the message is dropped and only logged.
	 */
	protected void sendMsg(String str){
		Message msg=new Message();
		msg.what=0;
		msg.obj=str;
		if(MyService.handler!=null) {
			MyService.handler.sendMessage(msg);
			mLog.Log("sendmsg:"+str);
		}else{
			mLog.Log("Empty hnd;");
		}
	}
	/**
	 * Same as sendMsg but delivered after tmr milliseconds; when the handler is null, nothing is
	 * sent or logged.
	 */
	protected void sendMsgDelay(String str,int tmr){
		Message msg=new Message();
		msg.what=0;
		msg.obj=str;
		if(MyService.handler!=null) {
			MyService.handler.sendMessageDelayed(msg,tmr);
        }
	}
}
