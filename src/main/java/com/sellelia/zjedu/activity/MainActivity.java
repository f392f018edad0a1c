/*
 * Hosts the four-tab home screen: a ViewPager fed by a FragmentPagerAdapter, linked to a TabLayout
 * whose selection listener swaps tab icons and moves the pager. Login state is sampled into
 * blastlogin at creation and compared again in onResume. When it has changed, reloadmyinfo fetches
 * the user's info, saves it to the local database and rebuilds the current page by hopping to
 * another page and back. A Handler built in onCreate reacts to numeric messages, including the
 * delayed reset behind the press-back-twice-to-exit logic in onKeyDown.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.fragment.fragfind;
import com.sellelia.zjedu.fragment.fragkemu;
import com.sellelia.zjedu.fragment.fragmain;
import com.sellelia.zjedu.fragment.fragmyinfo;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mduserinfo;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.QA;
import com.calrato.utils.mKJDB;
import com.calrato.utils.mLog;
import com.calrato.utils.memCache;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    private ViewPager vpmain;
    private TabLayout tabLayout;
    private Fragment myinfo;
    /**
     * Latest parsed user info; assigned only when the user-info reply has status 200.
     */
    private mduserinfo ui = null;
    /**
     * Login state as of creation or the last onResume where it changed; onResume compares it to
     * notice a login or logout made on another screen.
     */
    private boolean blastlogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blastlogin = QA.getInst().islogin();
        setContentView(R.layout.activity_main);
        initviews();
        sendMsgDelay("reloc", 3000);
        // Message codes: 1 reloads user info, 2 shows the second tab, 3 clears the exit flag (sent
        // by onKeyDown after 3 seconds), 4 rebuilds the current page, 5 shows the first tab.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        reloadmyinfo();
                        break;
                    case 2:
                        vpmain.setCurrentItem(1);
                        break;
                    case 3:
                        bExit = false;
                        break;
                    case 4:
                        mLog.Log("刷新了用户界面");
                        // Same hop as in reloadmyinfo: from page 0 go through page 3, from any
                        // other page go through page 0, so the detour always differs from the page
                        // being restored.
                        int current = vpmain.getCurrentItem();
                        if (current == 0) {
                            vpmain.setCurrentItem(3);
                        } else {
                            vpmain.setCurrentItem(0);
                        }
                        vpmain.setCurrentItem(current);
                        break;
                    case 5:
                        vpmain.setCurrentItem(0);
                        break;
                }
            }
        };
        // Runs after initviews so vpmain exists when reloadmyinfo moves the pager.
        if (QA.getInst().islogin()) {
            reloadmyinfo();
        }

    }

    @Override
    public void initviews() {
        super.initviews();
        vpmain = (ViewPager) mFindView(R.id.vpmain);
        tabLayout = (TabLayout) mFindView(R.id.tabLayout);

        // A new fragment is created for each position; any position other than 1, 2 or 3 gets
        // fragmain.
        vpmain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            private String[] mTitles = new String[]{"首页", "科目", "发现", "我的"};

            @Override
            public Fragment getItem(int position) {
                mLog.Log("getItem:" + position);
                Fragment fragment = null;
                if (position == 1) {
                    fragment = new fragkemu();
                } else if (position == 2) {
                    fragment = new fragfind();
                } else if (position == 3) {
                    // Keeps a reference to the "my info" fragment, replaced whenever the adapter
                    // builds page 3 again.
                    myinfo = new fragmyinfo();
                    fragment = myinfo;
                } else {
                    fragment = new fragmain();
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Four titles mean four pages; setupTabIco relies on tabs 0 to 3 existing.
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

        });
        // Builds the tabs from the adapter's page titles, so it must run before setupTabIco reads
        // tabs 0 to 3.
        tabLayout.setupWithViewPager(vpmain);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setupTabIco(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Sets the initial icons with tab 0 highlighted; this also moves the pager to page 0.
        setupTabIco(0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The login state differs from the one recorded, so update the record and reload user
        // info.
        if(blastlogin!=QA.getInst().islogin()){
            blastlogin = QA.getInst().islogin();
            reloadmyinfo();
        }
        // The "logoff" key counts as set only when its value is "1"; a missing key falls back to
        // "0". The key is removed after the jump, so the jump happens once for each logout.
        if ("1".equalsIgnoreCase(memCache.getInst().getDefault("logoff", "0").toString())) {
            try {
                vpmain.setCurrentItem(0, true);
                memCache.getInst().remove("logoff");
                mLog.Log("退出登录刷新ui");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * When logged in, queues a GET request for the user with the uid as "id". The callback reads
     * the status with mdST: code 200 builds mduserinfo from the "data" object and saves it, other
     * codes show the server's message, and parse or database errors are logged with the raw JSON.
     * The page hop below runs whether or not the user is logged in, before any reply arrives.
     */
    public void reloadmyinfo() {
        mLog.Log("reloadmyinfo once");
        if (QA.getInst().islogin()) {
            mLog.Log("reqUIOnce");
            Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getLoginUserInfo_g, HttpUtils.GET);
            req.add("id", "" + QA.getInst().getUid());
            App.addReq(netFlgs.LOGINEDUSERINFO.ordinal(), req, new resParser(this, new netcallback() {
                @Override
                public void processData(String json) {
                    try {
                        JSONObject root = new JSONObject(json);
                        mdST st = new mdST(json);
                        if (st.getCode() != 200) {
                            mLog.ShowLongToast("获取用户信息发生错误:" + st.getMessage());
                        } else {
                            ui = new mduserinfo(root.getJSONObject("data").toString());
                            // Uses the local uid as the record id, whatever id the parsed data
                            // carried.
                            ui.setId(QA.getInst().getUid());
                            mKJDB.getInst().getDb().saveOrUpdate(ui);
                        }
                    } catch (Exception jse) {
                        jse.printStackTrace();
                        mLog.Log("updateuserinfoerror:" + jse.getMessage() + "\n" + json);
                    }
                }
            }));
        } else {
            mLog.Log("NotLogin");
        }
        // switch to another page and back so the current page is rebuilt
        int current = vpmain.getCurrentItem();

        if (current == 0) {
            vpmain.setCurrentItem(3);
        } else {
            vpmain.setCurrentItem(0);

        }
        vpmain.setCurrentItem(current);
    }

    /**
     * Resets all four tabs to their unselected icons, then gives the chosen tab its highlighted
     * icon; a value outside 0 to 3 leaves every tab unselected. It ends by moving the pager, so
     * calls from the tab listener and from initviews keep the icons and the page in step.
     */
    private void setupTabIco(int nSelected) {
        mLog.Log("tabChg:" + nSelected);
        TabLayout.Tab[] tabs = new TabLayout.Tab[]{tabLayout.getTabAt(0),tabLayout.getTabAt(1),tabLayout.getTabAt(2),tabLayout.getTabAt(3)};
        tabs[0].setIcon(R.drawable.shouyeweixuan);
        tabs[1].setIcon(R.drawable.kemuicon);
        tabs[2].setIcon(R.drawable.faxianicon);
        tabs[3].setIcon(R.drawable.wodeicon);
        switch (nSelected) {
            case 0:
                tabs[nSelected].setIcon(R.drawable.shouyeicon);
                break;
            case 1:
                tabs[nSelected].setIcon(R.drawable.kemuxuanzhong);

                break;
            case 2:
                tabs[nSelected].setIcon(R.drawable.faxianxuanzhong);

                break;
            case 3:
                tabs[nSelected].setIcon(R.drawable.wodexuanzhong);
                break;
        }
        vpmain.setCurrentItem(nSelected);

    }
    /**
     * True during the 3 seconds after a first back press; message 3 resets it.
     */
    private boolean bExit = false;

    /**
     * The first back press sets bExit, shows a hint and schedules message 3 for 3000 ms later. A
     * second press inside that window finishes the activity and returns false. Other keys go to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bExit) {
                this.finish();
                bRet = false;
            } else {
                bExit = true;
                mLog.TS("再按一次返回键退出程序");
                handler.sendEmptyMessageDelayed(3, 3000);
            }
        } else {
            bRet = super.onKeyDown(keyCode, event);
        }
        return bRet;
    }
}
