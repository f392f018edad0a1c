/*
 * Lets the user change their password. ButterKnife binds the three password fields, and the title
 * bar's right-hand "submit" view calls onClick. Submitting requires all three fields to be filled
 * and the two new passwords to match. It then POSTs the old and new passwords under the MODIFYPASS
 * flag, with a callback that hides the progress dialog and closes the screen when the reply has
 * code 200.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

public class ModifyMyPasswordActivity extends BaseActivity {
    @BindView(R.id.edtoldpass)
    EditText edtoldpass;
    @BindView(R.id.edtnewpass)
    EditText edtnewpass;
    @BindView(R.id.edtnewpass2)
    EditText edtnewpass2;
    TextView tvright;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_my_password);
        // Binding looks up views in the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);
        mSetTitle("修改密码", "提交");
        tvright = (TextView) mFindView(R.id.tvright);
        tvright.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvright:
                // Each field is trimmed first, so a field holding only spaces counts as empty and
                // shows the hint toast.
                if (QA.getInst().getEditTextTrim(edtoldpass).length() >= 1 &&
                        QA.getInst().getEditTextTrim(edtnewpass).length() >= 1 &&
                        QA.getInst().getEditTextTrim(edtnewpass2).length() >= 1) {
                    // compareTo returns 0 only for identical strings: for "abc1" and "abc2" the
                    // confirm field shows an error and nothing is sent. Only the first
                    // new-password field goes into the request.
                    if (QA.getInst().getEditTextTrim(edtnewpass).compareTo(QA.getInst().getEditTextTrim(edtnewpass2)) == 0) {
                        Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getModifyMyPassword_p, HttpUtils.POST);
                        req.add("oldpass", QA.getInst().getEditTextTrim(edtoldpass));
                        req.add("newpass", QA.getInst().getEditTextTrim(edtnewpass));
                        showProgressDlg("正在提交请求,请稍后");
                        App.addReq(netFlgs.MODIFYPASS.ordinal(), req, new resParser(aty, new netcallback() {
                            @Override
                            public void processData(String json) {
                                // The dialog is hidden whatever the code; a reply other than 200
                                // leaves the screen open with no message from this callback.
                                hideProgressDlg();
                                mdST st = new mdST(json);
                                if (st.getCode() == 200) {
                                    mLog.TS("密码修改成功！");
                                    finish();
                                }
                            }
                        }));
                    } else {
                        edtnewpass2.setError("两次输入的密码不一样");
                    }
                } else {
                    mLog.TS("请先填写原密码和新密码");
                }
                break;
        }

    }
}
