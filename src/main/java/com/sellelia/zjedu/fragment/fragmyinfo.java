/*
 * Builds the "my info" screen: a header with nickname, phone and round avatar, plus a menu list
 * assembled in code from item_mymenu rows. onCreateView inflates the layout, fills the header from
 * QA's login state and user info, and appends menu items and dividers; onResume refills only the
 * header. Clicks go through two listeners: ocl dispatches three fixed rows by view id, while the
 * fragment's own onClick handles the profile row by id and menu items by their string tag. Every
 * click path checks login first and sends a logged-out user to LoginActivity with a toast. The two
 * course-list items pass a title and an API value to KechenListActivity through memCache.
 */
package com.sellelia.zjedu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.activity.FeedbackActivity;
import com.sellelia.zjedu.activity.KechenListActivity;
import com.sellelia.zjedu.activity.LoginActivity;
import com.sellelia.zjedu.activity.MyFavKechenListActivity;
import com.sellelia.zjedu.activity.MyInfomationActivity;
import com.sellelia.zjedu.activity.MyOrderListActivity;
import com.sellelia.zjedu.activity.MyQianbaoActivity;
import com.sellelia.zjedu.activity.MyQuestionActivity;
import com.sellelia.zjedu.activity.MyRateListActivity;
import com.sellelia.zjedu.activity.MyXuefenListActivity;
import com.sellelia.zjedu.activity.MyYHQActivity;
import com.sellelia.zjedu.activity.SettingActivity;
import com.sellelia.zjedu.module.mduserinfo;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.QA;
import com.calrato.utils.mLog;
import com.calrato.utils.mResUtils;
import com.calrato.utils.mUIL;
import com.calrato.utils.memCache;

public class fragmyinfo extends BaseFrag implements View.OnClickListener {
    private View rootview = null;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the user info on every resume, so name, phone and avatar refresh without
        // rebuilding the view. When logged out the placeholders of onCreateView are shown again.
        // Errors are only printed.
        try{

            if(QA.getInst().islogin())
            {
                // A null result writes no field, so the header keeps whatever it showed before.
                ui=QA.getInst().getUserInfo();
                if(ui!=null) {
                    try{
                        tvnickname.setText(""+ui.getNickname());
                        tvmobile.setText(""+ui.getMobilephone());
                        // The image path goes through QA.processImagePath before mUIL draws it as
                        // a circle; the white color and 1 are passed straight through.
                        mUIL.getObj().ShowCircleImage(ivmyheader,QA.getInst().processImagePath(ui.getImage_path()),
                                mResUtils.getInst().getColor(R.color.white),1);
                    }catch (Exception ee){ee.printStackTrace();}
                }
                //用户信息
            }
            else
            {
                tvnickname.setText("点击登录");
                tvmobile.setText("");
                ivmyheader.setImageResource(R.drawable.teacher);
            }
        }catch (Exception _ex){_ex.printStackTrace();}

    }

    /**
     * Last user info read from QA; written by onCreateView, and by onResume when logged in.
     */
    mduserinfo ui=null;
    /**
     * Login state at the end of the last onCreateView. It starts false, so a first call while
     * logged in takes the detach branch with rootview still null and does nothing there.
     */
    private boolean bLastLogin=false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLog.Log("oncreateview");
        // ui may be null; it is only read in the logged-in branch below, where the try block
        // catches the failure and the header keeps its layout text.
        ui=QA.getInst().getUserInfo();
        // If the login state changed, the old root view is detached from its parent and
        // dropped before a new one is inflated.
        if(bLastLogin!=QA.getInst().islogin())
        {
            if(rootview!=null)
            {
                ViewGroup vg = (ViewGroup) rootview.getParent();
                if(vg!=null)
                    vg.removeView(rootview);
                rootview=null;
            }
        }
        // attachToRoot is false because the container adds the returned view itself; adding it
        // here too would give the view two parents.
        rootview = inflater.inflate(R.layout.frag_myinfo, container, false);
        ButterKnife.bind(this, rootview);
        tvmobile=(TextView)mFindView(rootview,R.id.tvmobile);
        tvnickname=(TextView)mFindView(rootview,R.id.tvnickname);
        ivmyheader=(ImageView) mFindView(rootview,R.id.ivmyheader);
        // Order, wallet and coupon rows go to ocl, which matches on view id; the profile row and
        // menu items use this fragment's onClick.
        rootview.findViewById(R.id.rlmyorderlist).setOnClickListener(ocl);
        rootview.findViewById(R.id.rlmyqianbao).setOnClickListener(ocl);
        rootview.findViewById(R.id.rlmyyhq).setOnClickListener(ocl);
        tvmymsg=(TextView)rootview.findViewById(R.id.tvmymsg);
        rlmyinfop=(View)mFindView(rootview,R.id.rlmyinfop);
        rlmyinfop.setOnClickListener(this);
        if(QA.getInst().islogin())
        {
            //用户信息
            try{
                tvnickname.setText(""+ui.getNickname());
                tvmobile.setText(""+ui.getMobilephone());
                mUIL.getObj().ShowCircleImage(ivmyheader,QA.getInst().processImagePath(ui.getImage_path()),
                        mResUtils.getInst().getColor(R.color.white),1);
            }catch (Exception ee){ee.printStackTrace();}
        }
        else
        {
            tvnickname.setText("点击登录");
            tvmobile.setText("");
            ivmyheader.setImageResource(R.drawable.teacher);
        }
        //在这儿开始添加动态列表
        int divHeight=getResources().getDimensionPixelSize(R.dimen.divheight);
         // llmymenu must be set before any addItem call, because addItem appends to this field.
         llmymenu=(LinearLayout)rootview.findViewById(R.id.llmymenu);
        // Call order is display order. The last argument becomes the view tag that onClick
        // switches on, and the empty third argument leaves the item's value text blank.
        addItem(R.drawable.wodekechengicon,"我的课程","","wdkc");
        addItem(R.drawable.wodeshipinkeicon,"我的视频课","","wdspk");
        addDivider(llmymenu,divHeight);
        addItem(R.drawable.wodeshoucangicon,"我收藏的课程","","wdsc");
        addItem(R.drawable.wodetiwenicon,"我的提问","","wdtw");

        addItem(R.drawable.wodexuefenicon,"我的学分","","wdxf");
        addItem(R.drawable.pingjiaguanliicon,"评价管理","","pjgl");
        addDivider(llmymenu,divHeight);
        addItem(R.drawable.bangzhuyufankuiicon,"意见反馈","","yjfk");
        addItem(R.drawable.shezhiicon,"设置","","set");
        addDivider(llmymenu,divHeight);

        // Recorded last, so the next onCreateView can tell whether login changed while this view
        // existed.
        bLastLogin=QA.getInst().islogin();
        return rootview;
    }
    private LinearLayout llmymenu;
    /**
     * Inflates one item_mymenu row, fills icon, title and value, tags it with buttontag and wires
     * it to this fragment's onClick before appending it to llmymenu.
     */
    public void addItem(int ico,String title,String values,String buttontag){
        LayoutInflater inflater=getActivity().getLayoutInflater();
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 5, 0, 0);
        View childview=inflater.inflate(R.layout.item_mymenu,null);
        TextView tvkey=(TextView)childview.findViewById(R.id.tvkey),
                tvval=(TextView)childview.findViewById(R.id.tvval);
        ImageView ivico=(ImageView)childview.findViewById(R.id.ivico);
        ivico.setImageDrawable(getResources().getDrawable(ico));
        tvkey.setText(title);
        tvval.setText(values);
        // The tag must match a case in onClick; an unmatched tag passes the login check and then
        // does nothing.
        childview.setTag(buttontag);
        childview.setOnClickListener(this);
        llmymenu.addView(childview);
    }

    TextView tvmobile,tvnickname;
    ImageView ivmyheader;
    private TextView tvmymsg;
    /**
     * Handles the three fixed rows wired in onCreateView; any other id passes the login check and
     * falls out of the switch.
     */
    private View.OnClickListener ocl=new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            if(!QA.getInst().islogin()){
                mLog.TS("请先登录");showActivity(LoginActivity.class);return;
            }
            switch (v.getId()){
                case R.id.rlmyorderlist:
                    startActivity(getContext(), MyOrderListActivity.class);break;
                case R.id.rlmyqianbao:
                    startActivity(getContext(), MyQianbaoActivity.class);break;
                case R.id.rlmyyhq:
                    startActivity(getContext(), MyYHQActivity.class);break;
            }
        }
    };


    private View rlmyinfop;

    /**
     * The profile row is matched by id; every other view reaching here is taken to be a menu row
     * from addItem, whose tag drives the second switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlmyinfop:
                if(!QA.getInst().islogin()){mLog.TS("请先登录");showActivity(LoginActivity.class);return;}
                startActivity(getContext(),MyInfomationActivity.class);break;

            default:
                if(!QA.getInst().islogin()){mLog.TS("请先登录");showActivity(LoginActivity.class);return;}
                // Reading the tag relies on the view having been tagged by addItem; the string
                // cases match the tags passed in onCreateView.
                switch (v.getTag().toString())
                {
                    case "wdkc":
                        // Both course-list items open KechenListActivity; only the title and API
                        // values put into memCache just before the launch tell them apart, so the
                        // puts must come first.
                        memCache.getInst().put("kclstname","我的课程列表");
                        memCache.getInst().put("kclstapi",ApiCfg.getApi().getMyCommonLessonList_g);
                        showActivity(KechenListActivity.class);
                        break;
                    case "wdsc":showActivity(MyFavKechenListActivity.class);break;
                    case "wdspk":memCache.getInst().put("kclstname","我的视频课程列表");
                        memCache.getInst().put("kclstapi",ApiCfg.getApi().getMyVideoLessonList_g);
                        showActivity(KechenListActivity.class);break;
                    case "wdtw":showActivity(MyQuestionActivity.class);break;
                    case "wdxf":showActivity(MyXuefenListActivity.class);break;
                    case "set":showActivity(SettingActivity.class);break;
                    case "pjgl":showActivity(MyRateListActivity.class);break;
                    case "yjfk":showActivity(FeedbackActivity.class);break;

                }
                break;
        }
    }
}
