/*
 * Lets a logged-in user post a question with a title, a body and an optional reward in points,
 * then sends it to the server. The four reward labels set xsjf and restyle themselves through
 * switchjftv. The submit button reads xsjf together with the trimmed text fields when it builds
 * the request. A login check guards both submitting and the header's right-hand link, and sends a
 * guest to the login screen instead. The server's status code decides whether the screen closes or
 * a message asks for a lower reward.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.calrato.utils.mResUtils;
import com.yolanda.nohttp.rest.Request;

public class postQuestionActivity extends BaseActivity {

    @BindView(R.id.btnsubmit)
    Button btnsubmit;
    @BindView(R.id.edttitle)
    EditText edttitle;
    @BindView(R.id.edtcontent)
    EditText edtcontent;
    @BindView(R.id.tvxs1)
    TextView tvxs1;
    @BindView(R.id.tvxs2)
    TextView tvxs2;
    @BindView(R.id.tvxs3)
    TextView tvxs3;
    @BindView(R.id.tvxs4)
    TextView tvxs4;
    /**
     * Reward points sent as the score parameter: one of 0, 50, 100 or 150, and 0 until a reward
     * label is tapped.
     */
    int xsjf = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postquestion);
        ButterKnife.bind(this);
        mSetTitle("名师答疑","我的提问");
        // The header's right-hand view opens the user's question list only after login; otherwise
        // it shows a toast and opens the login screen.
        View v=mFindView(R.id.tvright);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(QA.getInst().islogin())
                {
                    showActivity(MyQuestionActivity.class);
                }else{
                    mLog.TS("请先登录");
                    showActivity(LoginActivity.class);
                }
            }
        });
    }

    /**
     * Each reward label stores its point value and passes its index to switchjftv, so tapping
     * tvxs3 gives xsjf 100 and highlights index 2.
     */
    @OnClick({R.id.tvxs1, R.id.tvxs2, R.id.tvxs3, R.id.tvxs4,R.id.btnsubmit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvxs1:
                xsjf = 0;
                switchjftv(0);
                break;
            case R.id.tvxs2:
                xsjf = 50;
                switchjftv(1);
                break;
            case R.id.tvxs3:
                xsjf = 100;
                switchjftv(2);
                break;
            case R.id.tvxs4:
                xsjf = 150;
                switchjftv(3);
                break;
            case R.id.btnsubmit:
                if(QA.getInst().islogin()){
                    // Both fields are trimmed before the check, so a title of only spaces counts
                    // as empty and nothing is sent.
                    if(QA.getInst().getEditTextTrim(edtcontent).length()<1||QA.getInst().getEditTextTrim(edttitle).length()<1){
                        mLog.TS("请填写好问题的标题以及内容");
                        return;
                    }
                    Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().AskQuestion_g, HttpUtils.GET);
                    req.add("title", QA.getInst().getEditTextTrim(edttitle));
                    req.add("content", QA.getInst().getEditTextTrim(edtcontent));
                    req.add("score",xsjf);

                    showProgressDlg("正在提交问题");
                    // The request is queued with the ASKQUESTION ordinal as its id, and the
                    // callback hides the progress dialog before it branches on the response code.
                    App.addReq(netFlgs.ASKQUESTION.ordinal(), req, new resParser(aty, new netcallback() {
                        @Override
                        public void processData(String dat) {
                            hideProgressDlg();
                            mdST st = new mdST(dat);
                            if (st.getCode() == 200) {
                                mLog.TS("问题已经提交");
                                finish();
                            } else if (st.getCode() == 201) {
                                mLog.TS("您的积分不够，请降低悬赏分数");
                            } else {
                                mLog.TS("提交问题出错:" + st.getMessage());
                            }
                        }
                    }));
                }else{
                    mLog.TS("请先登录");
                    showActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Resets all four labels to black on white, then paints the one at pos white on orange; pos
     * must be 0 to 3 or the array index fails.
     */
    void switchjftv(int pos) {
        TextView[] tvs = new TextView[]{tvxs1, tvxs2, tvxs3, tvxs4};
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setTextColor(mResUtils.getInst().getColor(R.color.black));
            tvs[i].setBackgroundColor(mResUtils.getInst().getColor(R.color.white));
        }
        tvs[pos].setTextColor(mResUtils.getInst().getColor(R.color.white));
        tvs[pos].setBackgroundColor(mResUtils.getInst().getColor(R.color.clrorange));

    }

}
