/*
 * Builds the app's main home screen and sends each tap to another screen. onCreateView inflates
 * the layout once, fills a banner carousel and a recommended-course list from tables in the local
 * database, and wires every tappable view to onClick. Most handlers and doSearch write a title
 * under "kclstname" and a request URL under "kclstapi" into memCache, then open a list activity
 * that reads those two keys. The search box and the popup menu work together: the menu item's
 * title becomes the search type label, and doSearch switches on that label to pick an endpoint.
 */
package com.sellelia.zjedu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.PopupMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.activity.KechenListActivity;
import com.sellelia.zjedu.activity.MainActivity;
import com.sellelia.zjedu.activity.postQuestionActivity;
import com.sellelia.zjedu.activity.zhoubianJigouListActivity;
import com.sellelia.zjedu.activity.zhoubianLaoshiListActivity;
import com.sellelia.zjedu.adapter.adpkechenrec;
import com.sellelia.zjedu.module.mdbanner;
import com.sellelia.zjedu.module.mdkechenrecommend;
import com.sellelia.zjedu.module.mdmaintype;
import com.sellelia.zjedu.widget.myListView;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.QA;
import com.calrato.utils.functions;
import com.calrato.utils.mKJDB;
import com.calrato.utils.mLog;
import com.calrato.utils.mResUtils;
import com.calrato.utils.mUIL;
import com.calrato.utils.memCache;
import com.socks.selectcitymodule.SelectCityActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import krelve.view.Kanner;

import org.xutils.ex.DbException;

/**
 * Uses one object as the click, menu-item and editor-action listener, so every handler branches on
 * the view id or action id it receives.
 */
public class fragmain extends BaseFrag implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, TextView.OnEditorActionListener {

    /**
     * Kept after the first inflation so that later onCreateView calls return the same view tree
     * without searching views or reading the database again.
     */
    private View rootview = null;
    private View ibzbjg;
    private View ibzbls;
    private View ibyhk;
    private View ibspk;
    private View ibyyk;
    private View ibxxk;
    private View ibqbkm;
    private View ibmsdy;

    private View.OnClickListener lunboclicked;
    /**
     * Banner rows loaded from the database. The carousel click handler indexes into this list, so
     * it must stay in the same order as the image URLs given to the carousel.
     */
    ArrayList<mdbanner> lstbanner;


    private Kanner klunbo;
    private TextView tvcity;
    private View rlsearchtype;
    private TextView tvsearchtyp;
    private EditText edtsearch;
    private View llcity;
    private int ivxh;
    ImageView ivsggk;
    ImageView ivsgzk;
    ImageView ivsgxsc;
    ImageView ivsgzyfd;

    private int ivxw;
    private myListView mlv;
    /**
     * Backs the adapter and the item click handler. The position passed to onItemClick is used to
     * index this list directly.
     */
    ArrayList<mdkechenrecommend> lstrecomment = null;
    private adpkechenrec adprec;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything inside this block runs only the first time. The fields it sets, tvcity in
        // particular, are read later by onResume and onClick.
        if (rootview == null) {
            rootview = inflater.inflate(R.layout.frag_main, container, false);
            llcity = (View) mFindView(rootview, R.id.llcity);
            llcity.setOnClickListener(this);
            // Both values come from the same dimension resource, so they are always equal.
            ivxh = mResUtils.getInst().getDimen(R.dimen.dp10);
            ivxw = ivxh;

            rlsearchtype = (View) mFindView(rootview, R.id.rlsearchtype);
            rlsearchtype.setOnClickListener(this);
            edtsearch = (EditText) mFindView(rootview, R.id.edtsearch);
            edtsearch.setOnEditorActionListener(this);
            tvsearchtyp = (TextView) mFindView(rootview, R.id.tvsearchtyp);
            tvsearchtyp.setOnClickListener(this);
            ibzbjg = (View) mFindView(rootview, R.id.ibzbjg);
            ibzbjg.setOnClickListener(this);
            ibzbls = (View) mFindView(rootview, R.id.ibzbls);
            ibzbls.setOnClickListener(this);
            ibyhk = (View) mFindView(rootview, R.id.ibyhk);
            ibyhk.setOnClickListener(this);
            ibspk = (View) mFindView(rootview, R.id.ibspk);
            ibspk.setOnClickListener(this);
            ibyyk = (View) mFindView(rootview, R.id.ibyyk);
            ibyyk.setOnClickListener(this);
            ibxxk = (View) mFindView(rootview, R.id.ibxxkc);
            ibxxk.setOnClickListener(this);
            ibqbkm = (View) mFindView(rootview, R.id.ibqbkm);
            ibqbkm.setOnClickListener(this);
            ibmsdy = (View) mFindView(rootview, R.id.ibmsdy);
            ibmsdy.setOnClickListener(this);
            klunbo = (Kanner) rootview.findViewById(R.id.klunbo);

            try {
                // The cast assumes findAll returns an ArrayList. If the table read throws, the
                // banner list falls back to empty.
                lstbanner = (ArrayList<mdbanner>) mKJDB.getInst().getDb().findAll(mdbanner.class);
            } catch (DbException e) {
                e.printStackTrace();
                lstbanner = new ArrayList<>();
            }
            if (lstbanner == null) lstbanner = new ArrayList<>(); // no banner table stored yet
            lunboclicked = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tag on each carousel view is read as a 1-based position: tag "1"
                        // maps to lstbanner index 0. With no stored banners, the built-in images
                        // have nothing to index, so get throws and the catch below shows the error
                        // toast.
                        mdbanner mbanner = lstbanner.get(Integer.parseInt(v.getTag().toString()) - 1);
                        String url = mbanner.getUrl();
                        // For detail pages of these five kinds, the user id is appended with "&",
                        // so the stored URL must already have a query string. This only happens
                        // when a user is logged in.
                        if ((url.indexOf("institution-detail") > -1 || url.indexOf("lesson-detail") > -1 || url.indexOf("teacher-detail") > -1 || url.indexOf("video-detail") > -1 || url.indexOf("headline-news-detail") > -1) && QA.getInst().islogin())
                            url = url + "&uid=" + QA.getInst().getUid();
                        String title = mbanner.getTitle();
                        // An empty URL shows a toast instead of opening the in-app page.
                        if (url.length() > 0)
                            QA.getInst().innerURL(title, url);
                        else
                            mLog.TS("url为空");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLog.TS("获取轮播图url错误:" + e.getMessage());
                    }
                }
            };
            // Each stored image path goes through processImagePath before the carousel loads it.
            // When no banner rows exist, a fixed set of three remote images is shown instead.
            if (lstbanner.size() > 0) {
                ArrayList<String> lsturls = new ArrayList<>();
                for (int i = 0; i < lstbanner.size(); i++) {
                    lsturls.add(QA.getInst().processImagePath(lstbanner.get(i).getImage()));
                }
                klunbo.setImagesUrl(lsturls.toArray(new String[lsturls.size()]), lunboclicked);
            } else
                klunbo.setImagesUrl(new String[]{"http://img04.muzhiwan.com/2015/06/16/upload_557fd293326f5.jpg", "http://img03.muzhiwan.com/2015/06/05/upload_557165f4850cf.png", "http://img02.muzhiwan.com/2015/06/11/upload_557903dc0f165.jpg"}, lunboclicked);
            ivsggk = (ImageView) rootview.findViewById(R.id.ivsggk);
            ivsgzk = (ImageView) rootview.findViewById(R.id.ivsgzk);
            ivsgxsc = (ImageView) rootview.findViewById(R.id.ivsgxsc);
            ivsgzyfd = (ImageView) rootview.findViewById(R.id.ivsgzyfd);
            ivsggk.setOnClickListener(this);
            ivsgzk.setOnClickListener(this);
            ivsgxsc.setOnClickListener(this);
            ivsgzyfd.setOnClickListener(this);
            tvcity = (TextView) mFindView(rootview, R.id.tvcity);
            tvcity.setOnClickListener(this);
            mUIL.getObj().ShowImageNoCache(ivsggk, "drawable://" + R.drawable.stage_gaokao);
            mUIL.getObj().ShowImageNoCache(ivsgzk, "drawable://" + R.drawable.stage_zhongkao);
            mUIL.getObj().ShowImageNoCache(ivsgzyfd, "drawable://" + R.drawable.stage_zhiye);
            mUIL.getObj().ShowImageNoCache(ivsgxsc, "drawable://" + R.drawable.stage_xiaoshengchu);

            mlv = (myListView) rootview.findViewById(R.id.mlvwndz);
            try {
                // If the read throws, the list is empty. If findAll returns null without throwing,
                // the list stays null and is handed to the adapter as null.
                lstrecomment = (ArrayList<mdkechenrecommend>) mKJDB.getInst().getDb().findAll(mdkechenrecommend.class);
            } catch (DbException e) {
                e.printStackTrace();
                lstrecomment = new ArrayList<>();
            }
            // notifyDataSetChanged right after setAdapter only refreshes the list; the data was
            // already loaded from the database before this point.
            adprec = new adpkechenrec(mlv, lstrecomment, R.layout.item_kechen);
            mlv.setAdapter(adprec);
            adprec.notifyDataSetChanged();
            // Courses with kctype 3 open the video detail endpoint and all others open the lesson
            // detail endpoint. Each URL ends with "cid=" and the course id.
            mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mdkechenrecommend kc = lstrecomment.get(position);
                    // When logged in, the user id is always added. When logged out, only the video
                    // branch still includes a "uid=" parameter.
                    if (QA.getInst().islogin()) {
                        if (kc.getKctype() == 3)
                            QA.getInst().innerURL("" + kc.getProduct_name(), ApiCfg.getApi().showvideo_detail + "uid=" + QA.getInst().getUid() + "&cid=" + kc.getId());
                        else
                            QA.getInst().innerURL("" + kc.getProduct_name(), ApiCfg.getApi().showlesson_detail + "uid=" + QA.getInst().getUid() + "&cid=" + kc.getId());
                    } else {
                        if (kc.getKctype() == 3)
                            QA.getInst().innerURL("" + kc.getProduct_name(), ApiCfg.getApi().showvideo_detail + "uid=" + QA.getInst().getUid() + "&cid=" + kc.getId());
                        else
                            QA.getInst().innerURL("" + kc.getProduct_name(), ApiCfg.getApi().showlesson_detail + "cid=" + kc.getId());
                    }
                }
            });
        }
        return rootview;
    }

    /**
     * Refreshes the city label each time the fragment comes back, for example after returning from
     * SelectCityActivity, which is opened from the city views.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reads the "city" key from memCache and falls back to a fixed default city when none is
        // stored.
        tvcity.setText("" + memCache.getInst().getDefault("city", "乌鲁木齐"));
    }

    @Override
    public void onClick(View v) {
        PopupMenu pm;
        // Only the four stage-image cases set this. Each resets it to 0 before its database
        // lookup.
        int pid = 0;
        switch (v.getId()) {
            case R.id.llcity:
                showActivity(SelectCityActivity.class);
                break;
            case R.id.tvcity:
                showActivity(SelectCityActivity.class);
                break;
            case R.id.tvsearchtyp:
            case R.id.rlsearchtype:
                // The popup is anchored to the label. The chosen item's title is written back by
                // onMenuItemClick, which is the value doSearch later switches on.
                pm = new PopupMenu(getContext(), tvsearchtyp);
                pm.inflate(R.menu.menu_searchtyp);
                pm.setOnMenuItemClickListener(this);
                pm.show();
                break;
            case R.id.ibzbjg:
                // The list screen opened next reads the title and the request URL from these two
                // memCache keys, so both must be written before showActivity.
                memCache.getInst().put("kclstname", "周边机构");
                memCache.getInst().put("kclstapi", ApiCfg.getApi().getNearbyInstitutionList_g);
                showActivity(zhoubianJigouListActivity.class);
                break;
            case R.id.ibzbls:
                memCache.getInst().put("kclstname", "周边教师");
                memCache.getInst().put("kclstapi", ApiCfg.getApi().getNearbyTeacherList_g);
                showActivity(zhoubianLaoshiListActivity.class);
                break;
            case R.id.ibyhk:
                memCache.getInst().put("kclstname", "优惠课列表");
                memCache.getInst().put("kclstapi", ApiCfg.getApi().getAllPreferentialLessonList_g);
                showActivity(KechenListActivity.class);
                break;
            case R.id.ibmsdy:
                showActivity(postQuestionActivity.class);
                break;
            case R.id.ibxxkc:
                memCache.getInst().put("kclstname", "线下课列表");
                memCache.getInst().put("kclstapi", ApiCfg.getApi().getAllOfflineLessonList_g);
                showActivity(KechenListActivity.class);
                break;
            case R.id.ibspk:
                memCache.getInst().put("kclstname", "视频课列表");
                memCache.getInst().put("kclstapi", ApiCfg.getApi().getAllVideoLessonList_g);
                showActivity(KechenListActivity.class);
                break;
            case R.id.ibyyk:
                memCache.getInst().put("kclstname", "语言课列表");
                memCache.getInst().put("kclstapi", ApiCfg.getApi().getAllLanguageLessonList_g);
                showActivity(KechenListActivity.class);
                break;
            case R.id.ibqbkm:
                // Gets the MainActivity instance from functions.getmod and posts what code 2 means
                // to its handler, instead of starting a new activity.
                MainActivity ma=(MainActivity)functions.getmod(MainActivity.class);
                ma.handler.sendEmptyMessage(2);
                break;
            // The four stage cases share one pattern: look up the first mdmaintype row with a
            // given name and use its id as the "first" query value. If no row matches, a fixed id
            // is used.
            case R.id.ivsgxsc:
                memCache.getInst().put("kclstname", "小升初课程");
                pid = 0;
                try {
                    // limit(1) keeps only the first matching row. For example, with no matching
                    // row pid becomes 3 and the URL ends with "?first=3".
                    List<mdmaintype> mt = mKJDB.getInst().getDb().selector(mdmaintype.class).where("name", "=", "幼小").limit(1).findAll();
                            if (mt.size() > 0)
                        pid = mt.get(0).getId();
                    else
                        pid = 3;

                } catch (DbException e) {
                    e.printStackTrace();
                    mLog.TS("获取小升初的分类id出错"+e.getMessage());
                }
                memCache.getInst().put("kclstapi", ApiCfg.getApi().getAllLessonListByFirstClassify_g + "?first=" + pid);
                showActivity(KechenListActivity.class);
                break;
            case R.id.ivsgzk:
                memCache.getInst().put("kclstname", "中考课程");
                pid = 0;
                try {
                    List<mdmaintype> mt = mKJDB.getInst().getDb().selector(mdmaintype.class).where("name", "=", "初中").limit(1).findAll();
                            if (mt.size() > 0)
                        pid = mt.get(0).getId();
                    else
                        pid = 4;
                } catch (DbException e) {
                    e.printStackTrace();
                    mLog.TS("获取中考课程的分类id出错"+e.getMessage());
                }
                memCache.getInst().put("kclstapi", ApiCfg.getApi().getAllLessonListByFirstClassify_g + "?first=" + pid);
                showActivity(KechenListActivity.class);
                break;
            case R.id.ivsggk:
                memCache.getInst().put("kclstname", "高考课程");
                pid = 0;
                try {
                    List<mdmaintype> mt = mKJDB.getInst().getDb().selector(mdmaintype.class).where("name", "=", "高中").limit(1).findAll();
                            if (mt.size() > 0)
                        pid = mt.get(0).getId();
                    else
                        pid = 5;
                } catch (DbException e) {
                    e.printStackTrace();
                    mLog.TS("获取高考课程的分类id出错"+e.getMessage());
                }
                memCache.getInst().put("kclstapi", ApiCfg.getApi().getAllLessonListByFirstClassify_g + "?first=" + pid);
                showActivity(KechenListActivity.class);
                break;
            case R.id.ivsgzyfd:
                memCache.getInst().put("kclstname", "职业辅导课程");
                pid = 0;
                try {
                    List<mdmaintype> mt = mKJDB.getInst().getDb().selector(mdmaintype.class).where("name", "=", "职业").limit(1).findAll();
                            if (mt.size() > 0)
                        pid = mt.get(0).getId();
                    else
                        pid = 12;
                } catch (DbException e) {
                    e.printStackTrace();
                    mLog.TS("获取职业辅导课程的分类id出错"+e.getMessage());
                }
                memCache.getInst().put("kclstapi", ApiCfg.getApi().getAllLessonListByFirstClassify_g + "?first=" + pid);
                showActivity(KechenListActivity.class);
                break;
        }
    }

    /**
     * Only copies the chosen title into the search type label and logs it. Returning false reports
     * the click as not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        tvsearchtyp.setText(item.getTitle());
        mLog.Log(item.getTitle() + " onMenuItemClick");
        return false;
    }

    /**
     * Search starts on the keyboard's search action or on an Enter key event. The event can be
     * null for plain IME actions, hence the null check. Returning true consumes every editor
     * action, including ones that trigger nothing.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                doSearch();
                break;
            default:
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    doSearch();
                break;
        }
        return true;
    }

    /**
     * Hides the keyboard first, then builds the request from the trimmed text. The raw key goes
     * into the list title and the encoded key goes into the URL.
     */
    private void doSearch() {
        mLog.TS("搜索" + tvsearchtyp.getText().toString());
        hideKeyboard();
        String key = edtsearch.getText().toString().trim();
        String keyencoded = key;
        try {
            // URLEncoder uses form encoding. For example, the key "a b" becomes "a+b", so the URL
            // ends with "?key=a+b". If UTF-8 encoding throws, the raw key is used instead.
            keyencoded = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A key that is empty after trimming only shows a toast; no screen is opened.
        if (key.length() < 1) {
            mLog.TS("搜索的关键词不能为空");
        } else {
            // Matches the label text exactly against the three menu titles. Any other label, such
            // as one not yet set by the menu, matches no case and nothing happens.
            switch (tvsearchtyp.getText().toString().trim()) {
                case "机构":
                    // url is declared in the first case, and the later cases assign to that same
                    // variable, which the switch's shared scope allows.
                    String url = ApiCfg.getApi().getSearchInstitutionList_g + "?key=" + keyencoded;
                    memCache.getInst().put("kclstname", "搜索机构[" + key + "]");
                    memCache.getInst().put("kclstapi", url);
                    showActivity(zhoubianJigouListActivity.class);
                    break;
                case "教师":
                    url = ApiCfg.getApi().getSearchTeacherList_g + "?key=" + keyencoded;
                    memCache.getInst().put("kclstname", "搜索教师[" + key + "]");
                    memCache.getInst().put("kclstapi", url);
                    showActivity(zhoubianLaoshiListActivity.class);
                    break;
                case "课程":
                    url = ApiCfg.getApi().getSearchLessonList_g + "?key=" + keyencoded;
                    memCache.getInst().put("kclstname", "搜索课程[" + key + "]");
                    memCache.getInst().put("kclstapi", url);
                    showActivity(KechenListActivity.class);
                    break;
            }
        }
    }
}
