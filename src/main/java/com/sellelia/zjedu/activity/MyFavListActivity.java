package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.adapter.adpmyfavkechen;
import com.sellelia.zjedu.module.mdfavkechen;

import java.util.ArrayList;

/**
 * @class 我的收藏
 */
public class MyFavListActivity extends BaseActivity {
    private ListView lv;
    private adpmyfavkechen adp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonlv);
        lv=(ListView)mFindView(R.id.lv);
        mSetTitle("我的收藏",null);
        ArrayList<mdfavkechen> lst=new ArrayList<mdfavkechen>();
        // Shows ten mdfavkechen entries made locally; nothing is loaded from the network or database
        // on this screen.
        for (int i=0;i<10;i++) {
            mdfavkechen md1=new mdfavkechen("");
            lst.add(md1);
        }
        adp=new adpmyfavkechen(lv,lst, R.layout.item_kechen);
        lv.setAdapter(adp);
    }
}
