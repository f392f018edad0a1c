/*
 * Screen that collects feedback text and a contact number and sends both in a GET request. The
 * title bar's right-hand submit view triggers onClick, which checks the fields, shows a progress
 * dialog and queues the request with App.addReq. The callback hides the dialog, then finishes the
 * screen on code 200 or shows the server message in a toast.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.QA;
import com.calrato.utils.mLog;
import com.yolanda.nohttp.rest.Request;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.edtcontent)
    EditText edtcontent;
    @BindView(R.id.edtmobile)
    EditText edtmobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Fills edtcontent and edtmobile through the generated binding; it must come after
        // setContentView so the views exist.
        ButterKnife.bind(this);
        mSetTitle("意见反馈","提交");
        // mSetTitle has already set this listener, so setting it again has the same effect.
        View v=(View)mFindView(R.id.tvright);
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.tvright:
                // Both fields must be non-empty after trimming, so input of only whitespace counts
                // as empty.
                if(QA.getInst().getEditTextTrim(edtcontent).length()<1||QA.getInst().getEditTextTrim(edtmobile).length()<1) {
                    mLog.ShowToast("请输入意见内容以及您的联系方式再提交");
                    return;
                }
                showProgressDlg("正在提交反馈");
                Request<String> req= HttpUtils.GetStringRequest(ApiCfg.getApi().sendfeedback_g,HttpUtils.GET);
                req.add("content",QA.getInst().getEditTextTrim(edtcontent));
                req.add("phone",QA.getInst().getEditTextTrim(edtmobile));
                App.addReq(netFlgs.SENDFEEDBACK.ordinal(),req,new resParser(aty, new netcallback() {
                    @Override
                    public void processData(String str) {
                        hideProgressDlg();
                        mdST st=new mdST(str);
                        // Any code other than 200 keeps the screen open with the input intact so
                        // the user can resubmit.
                        if(st.getCode()==200){
                            mLog.TS("您的反馈已提交,我们会尽快处理。");
                            finish();
                        }else{
                            mLog.TS("提交反馈失败:"+st.getMessage());
                        }
                    }
                }));
                break;
        }
    }
}
