/*
 * Lets the user rate and review the course of an order, then posts the text and the rating bar's
 * value to the server. The order comes from the in-memory cache under the key curord. It is loaded
 * once in onCreate and read again when the header's right-hand view triggers dopostrating.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mdorderdetail;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.QA;
import com.calrato.utils.mLog;
import com.calrato.utils.memCache;
import com.whinc.widget.ratingbar.RatingBar;
import com.yolanda.nohttp.rest.Request;

public class postRatingbyOrder extends BaseActivity {

    @BindView(R.id.tvright)
    TextView tvright;
    @BindView(R.id.tvratename)
    TextView tvratename;
    @BindView(R.id.edtratecontent)
    EditText edtratecontent;
    @BindView(R.id.ivback)
    ImageView ivback;
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.rlheader)
    RelativeLayout rlheader;
    @BindView(R.id.rbRatingBar)
    RatingBar rbRatingBar;

    private mdorderdetail od;

    int score = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_ratingby_order);
        ButterKnife.bind(this);
        mSetTitle("发布评价", "发布");
        // Fetches the header's right view again and routes its clicks to this activity's onClick,
        // which is how a tap on it reaches dopostrating.
        tvright = (TextView) mFindView(R.id.tvright);
        tvright.setOnClickListener(this);
        // If no curord entry is cached, a new mdorderdetail built from an empty string is used, so
        // the prompt and the posted order number come from that default object.
        od = (mdorderdetail) memCache.getInst().getDefault("curord", new mdorderdetail(""));
        tvratename.setText("请给[" + od.getProduct_name() + "]课程评价并打分");
    }

    public void dopostrating() {

        // The trimmed text must not be empty; otherwise a toast shows and no request is made.
        if(QA.getInst().getEditTextTrim(edtratecontent).length()<1){
            mLog.TS("评价内容不能为空");
            return;
        }

        Request<String> reqRating = HttpUtils.GetStringRequest(ApiCfg.getApi().postratingbyorder, HttpUtils.POST);
        reqRating.add("order_no", od.getOrder_id()+"");
        // The score is the rating bar's current count, turned into a string like the order number.
        reqRating.add("score",rbRatingBar.getCount()+"");
        reqRating.add("content",QA.getInst().getEditTextTrim(edtratecontent));
        showProgressDlg("正在发布评价");
        // On code 200 the activity closes; any other code shows the server's message and keeps the
        // text for another try.
        App.addReq(netFlgs.POSTRATING.ordinal(), reqRating, new resParser(aty, new netcallback() {
            @Override
            public void processData(String dat) {
                hideProgressDlg();
                mdST st=new mdST(dat);
                if(st.getCode()==200){
                    mLog.TS("发布成功");
                    finish();
                }else{
                    mLog.TS("发布评价出错:"+st.getMessage());
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then a tap on tvright posts the rating.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvright:
                dopostrating();
                break;
        }
    }

}
