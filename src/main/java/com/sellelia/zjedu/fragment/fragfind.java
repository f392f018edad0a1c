/*
 * Builds a menu screen of four tappable rows and routes each tap by the tag string stored on its
 * row. The rows are inflated once into the cached root view. onClick switches on the lowercased
 * tag to open a screen, share a text, or put list parameters into memCache. For a logged-in user
 * it can also send a sign-in GET request, whose reply is parsed as mdST and shown as a toast.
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

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.activity.LoginActivity;
import com.sellelia.zjedu.activity.xuexitoutiaoActivity;
import com.sellelia.zjedu.activity.zhoubianLaoshiListActivity;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.QA;
import com.calrato.utils.mLog;
import com.calrato.utils.memCache;
import com.yolanda.nohttp.rest.Request;

public class fragfind extends BaseFrag implements View.OnClickListener {

    private LinearLayout llfind;
    private View rootview = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept between calls, so the divider and the rows are added only on the
        // first onCreateView.
        if (rootview == null) {
            rootview = inflater.inflate(R.layout.frag_find, container, false);
            llfind = mFindView(rootview, R.id.llfind);
            int divHeight = getResources().getDimensionPixelSize(R.dimen.divheight);
            addDivider(llfind, divHeight);
            addItem(R.drawable.ic_toutiao, "学习头条", "", "xxtt");
            addItem(R.drawable.ic_qiandao, "签到", "", "qd");
            addItem(R.drawable.ic_yaoqing, "邀请朋友", "", "yqpy");
            addItem(R.drawable.ic_bangwozhaolaoshi, "帮我找老师", "", "bwzls");
        }
        return rootview;
    }

    public void addItem(int ico, String title, String values, String buttontag) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 5, 0, 0);
        // Each row is inflated without a parent and gets its own click listener; the tag set below
        // is what onClick reads.
        View childview = inflater.inflate(R.layout.item_mymenu_noline, null);
        TextView tvkey = (TextView) childview.findViewById(R.id.tvkey);
        TextView tvval = (TextView) childview.findViewById(R.id.tvval);
        ImageView ivico = (ImageView) childview.findViewById(R.id.ivico);
        ivico.setImageDrawable(getResources().getDrawable(ico));
        tvkey.setText(title);
        tvval.setText(values);
        childview.setTag(buttontag);
        childview.setOnClickListener(this);
        llfind.addView(childview);
    }

    @Override
    public void onClick(View v) {
        // Lowercasing means a tag such as "XXTT" would land in the same case as "xxtt".
        switch (v.getTag().toString().toLowerCase()) {
            case "xxtt":
                showActivity(xuexitoutiaoActivity.class);
                break;
            case "qd":
                // Without a login no request is sent: the user gets a toast and the login screen
                // opens instead.
                if (QA.getInst().islogin()) {
                    showProgressDlg("正在签到");
                    Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getMySignin_g, HttpUtils.GET);
                    // The request is queued with the QIANDAO ordinal as its flag, and resParser
                    // wraps the callback below.
                    App.addReq(netFlgs.QIANDAO.ordinal(), req, new resParser(getContext(), new netcallback() {
                        @Override
                        public void processData(String str) {
                            // The dialog is hidden before parsing, so it closes whatever the reply
                            // holds. Code 200 shows the server message, and any other code
                            // prefixes it with a failure note.
                            hideProgressDlg();
                            mdST st = new mdST(str);
                            if (st.getCode() == 200) {
                                mLog.TS(st.getMessage());
                            } else {
                                mLog.TS("签到失败:" + st.getMessage());
                            }
                        }
                    }));
                } else {
                    mLog.TS("请先登录");
                    showActivity(LoginActivity.class);
                }


                break;
            case "yqpy":
                QA.getInst().shareSTR(getActivity(), ApiCfg.SHARE_STR);
                break;
            case "bwzls":
                // These two memCache keys, which fragkemu also fills, take a list title and an API
                // address just before the list activity opens.
                memCache.getInst().put("kclstname", "周边教师");
                memCache.getInst().put("kclstapi", ApiCfg.getApi().getNearbyTeacherList_g);
                showActivity(zhoubianLaoshiListActivity.class);
                break;
            default:
                // Reached only for a tag outside the four cases; the tag itself is echoed in the
                // toast.
                mLog.TS(v.getTag().toString() + " 未实现");
                break;
        }
    }
}
