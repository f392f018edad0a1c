/*
 * Shows a two-level category picker: a list of main types read from the local database and a grid
 * of the selected main type's sub types. Tapping a main type stores its id in pid, marks it
 * selected and refills the grid. Tapping a sub type stores its id in sid, writes a title and a
 * filtered lesson-list URL into memCache, and opens the course list activity. The views, adapters
 * and listeners are built once, because the root view is cached.
 */
package com.sellelia.zjedu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.activity.KechenListActivity;
import com.sellelia.zjedu.adapter.adpgvsubtype;
import com.sellelia.zjedu.adapter.adpmaintype;
import com.sellelia.zjedu.module.mdmaintype;
import com.sellelia.zjedu.module.mdsubtype;
import com.sellelia.zjedu.widget.myGridView;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.mKJDB;
import com.calrato.utils.mLog;
import com.calrato.utils.memCache;

import java.util.List;

import org.xutils.ex.DbException;

public class fragkemu extends BaseFrag {

    private View rootview = null;
    private ImageView ivsearch;
    private adpmaintype adpmaintype;
    private AdapterView.OnItemClickListener lvmainclk = null;
    private AdapterView.OnItemClickListener lvsubclk = null;
    private adpgvsubtype adpsubtype;
    private ListView lvmain;
    private myGridView gvsub;

    /**
     * Id of the selected main type; it starts as row 0's id and changes on each tap in the main
     * list.
     */
    int pid;
    /**
     * Id of the last tapped sub type, used only in the URL built by the grid listener.
     */
    int sid;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        if (rootview == null) {
            rootview = inflater.inflate(R.layout.frag_kemu, container, false);
            ivsearch = mFindView(rootview, R.id.ivsearch);
            lvmain = mFindView(rootview, R.id.lvmaintype);
            gvsub = mFindView(rootview, R.id.gvsubtype);

            // Both listeners must exist before loadtypes runs, because it attaches them; creating
            // them later would attach null.
            lvsubclk = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the grid adapter's current sub list, which the
                    // main-list listener replaces on each tap.
                    mdsubtype st = (mdsubtype) adpsubtype.getItem(position);
                    sid = st.getId();
                    memCache.getInst().put("kclstname", st.getName() + "课程");
                    // For pid 3 and sid 7, the stored URL is the classify API followed by
                    // "?first=3&second=7".
                    memCache.getInst().put("kclstapi", ApiCfg.getApi().getAllLessonListByClassify_g + "?first=" + pid + "&second=" + sid);
                    showActivity(KechenListActivity.class);
                }
            };
            lvmainclk = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    mdmaintype mt = (mdmaintype) adpmaintype.getItem(position);
                    pid = mt.getId();
                    // The selection is set and notifyDataSetChanged is called so the list redraws
                    // its marked row; the grid then gets this main type's sub list.
                    adpmaintype.setnSel(position);
                    adpmaintype.notifyDataSetChanged();
                    adpsubtype.refresh(((mdmaintype) adpmaintype.getItem(position)).getLst());
                    mLog.Log("size:" + ((mdmaintype) adpmaintype.getItem(position)).getLst().size());


                }

            };

            loadtypes();


        }
        return rootview;
    }

    private void loadtypes() {
        try {
            // Every stored mdmaintype is loaded at once. A DbException skips the rest of this
            // method, leaving the list and the grid without adapters.
            List<mdmaintype> lstmaintype = mKJDB.getInst().getDb().findAll(mdmaintype.class);
            adpmaintype = new adpmaintype(lvmain, lstmaintype, R.layout.item_maintype);
            lvmain.setAdapter(adpmaintype);
            lvmain.setOnItemClickListener(lvmainclk);
            adpmaintype.notifyDataSetChanged();


            // Row 0 starts out selected, with its id as pid, and its sub types fill the grid, so at
            // least one stored main type is expected.
            adpmaintype.setnSel(0);
            pid = ((mdmaintype) adpmaintype.getItem(0)).getId();
            adpsubtype = new adpgvsubtype(gvsub, ((mdmaintype) adpmaintype.getItem(0)).getLst(), R.layout.item_gvsubtype);
            gvsub.setOnItemClickListener(lvsubclk);
            gvsub.setAdapter(adpsubtype);
            adpsubtype.notifyDataSetChanged();


        } catch (DbException e) {
            e.printStackTrace();
        }


    }


}
