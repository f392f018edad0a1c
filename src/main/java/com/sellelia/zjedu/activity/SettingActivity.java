/*
 * Shows a fixed settings menu in a pull-to-refresh list and runs an action when a row is tapped.
 * onCreate builds the menu list and adds a logout entry only while the user is logged in.
 * onItemClick picks the action by the row's position, so the order in which entries are added must
 * match its switch cases.
 */
package com.sellelia.zjedu.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.adapter.adpcommitem;
import com.sellelia.zjedu.module.mdmenu;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.Contents;
import com.calrato.utils.QA;
import com.calrato.utils.ViewInject;
import com.calrato.utils.memCache;
import com.calrato.widget.SuperSwipeRefreshLayout;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity implements AdapterView.OnItemClickListener,SuperSwipeRefreshLayout.OnPullRefreshListener{

    private ListView lv;
    private SuperSwipeRefreshLayout ssrl;
    /**
     * Row order is what onItemClick relies on: positions 0 to 3 map to change password, about us,
     * support phone and logout.
     */
    private ArrayList<mdmenu> lst = new ArrayList<>();
    private adpcommitem adpitms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonlv);
        mSetTitle("系统设置",null);
        lv  = (ListView) mFindView(R.id.lv);
        ssrl = (SuperSwipeRefreshLayout) mFindView(R.id.ssrl);

        lst.add(new mdmenu("修改密码","","chgpass"));
        lst.add(new mdmenu("关于我们","","aboutus"));
        lst.add(new mdmenu("客服电话","","clientphone"));
        // Logout is appended last so it lands at position 3; when logged out the list has three
        // rows and case 3 cannot be reached.
        if (QA.getInst().islogin()){
            lst.add(new mdmenu("退出登录","","logout"));
        }

        // Load-more is turned off; pull-to-refresh stays wired, but onRefresh only clears the
        // spinner because the menu is built locally.
        ssrl.setLoadMore(false);
        ssrl.setOnPullRefreshListener(this);

        adpitms = new adpcommitem(lv,lst, R.layout.item_common_menu);
        lv.setAdapter(adpitms);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position, not the mdmenu key string, selects the action; reordering lst without
        // updating these cases sends taps to the wrong action.
        switch (position){
            case 0:
                showActivity(ModifyMyPasswordActivity.class);
                break;
            case 1:
                QA.getInst().innerURL("关于我们", ApiCfg.getApi().aboutus_w);
                break;
            case 2:
                // Hands a tel: URI for the fixed support number to ACTION_VIEW, with
                // FLAG_ACTIVITY_NEW_TASK set on the intent.
                Intent ip = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + Contents.CLIENT_PHONE));
                ip.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(ip);
                break;
            case 3:
                ViewInject.create().getExitDialog(this, "确定要退出登录吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Order matters: the cache is cleared first and the logoff flag is written
                        // afterwards so that the flag survives, then this screen is replaced by
                        // the login screen.
                        QA.getInst().setlogin(false);
                        memCache.getInst().maps.clear();
                        memCache.getInst().put("logoff","1");
                        skipActivity(LoginActivity.class);
                    }
                });
                break;
        }
    }

    @Override
    public void onRefresh() {
        ssrl.setRefreshing(false);
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }
}
