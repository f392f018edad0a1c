/*
 * Shows and edits the stored user's profile. onCreate takes a detached copy of the stored user
 * info, fills the rows from it and sets up the gallery callback. Each row tap opens a text, list,
 * date or gallery picker, and the result updates both the row's view and the copy; a chosen photo
 * is kept in headfile. A click on tvright posts every field of the copy to the update-user-info
 * API, adding the photo as multipart when one is held. Only a 200 reply stores the copy and closes
 * the screen.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mduserinfo;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.QA;
import com.calrato.utils.mLog;
import com.calrato.utils.mResUtils;
import com.calrato.utils.mUIL;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.Request;

import java.io.File;
import java.util.List;

/**
 * @class 个人资料
 */
public class MyInfomationActivity extends BaseActivity {
    private LinearLayout llnick, llheader, llmobile, llrealname, llsex, llbirthday, llhomeaddr;
    private ImageView ivheader;
    private TextView tvnickname, tvmobile, tvrealname, tvsex, tvbirthday, tvhomeaddr;
    /**
     * Photo picked for upload, or null when none is picked or the last pick failed. When null, the
     * save request carries no image part.
     */
    private File headfile = null;
    /**
     * This value is read at construction and then replaced in onCreate before binddata or any
     * click uses it.
     */
    mduserinfo ui = QA.getInst().getUserInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_infomation);
        mSetTitle("个人资料", "保存");
        // Re-read the stored user info at creation, as a copy that only a save stores. A new
        // mduserinfo keeps the getters in binddata and the save step from failing when none is stored.
        ui = QA.getInst().getUserInfo();
        if(ui==null){
            ui=new mduserinfo();
        }else{
            // Serializing to JSON and parsing back gives a separate object, so the setters called
            // in onClick change only this copy and not the instance QA holds.
            ui=new Gson().fromJson(new Gson().toJson(ui), mduserinfo.class);
        }
        llnick = (LinearLayout) mFindView(R.id.llnick);
        llnick.setOnClickListener(this);
        tvnickname = (TextView) mFindView(R.id.tvnickname);
        tvnickname.setOnClickListener(this);
        llheader = (LinearLayout) mFindView(R.id.llheader);
        llheader.setOnClickListener(this);
        ivheader = (ImageView) mFindView(R.id.ivheader);
        ivheader.setOnClickListener(this);
        llmobile = (LinearLayout) mFindView(R.id.llmobile);
        llmobile.setOnClickListener(this);
        tvmobile = (TextView) mFindView(R.id.tvmobile);
        tvmobile.setOnClickListener(this);
        llrealname = (LinearLayout) mFindView(R.id.llrealname);
        llrealname.setOnClickListener(this);
        tvrealname = (TextView) mFindView(R.id.tvrealname);
        tvrealname.setOnClickListener(this);
        llsex = (LinearLayout) mFindView(R.id.llsex);
        llsex.setOnClickListener(this);
        tvsex = (TextView) mFindView(R.id.tvsex);
        tvsex.setOnClickListener(this);
        llbirthday = (LinearLayout) mFindView(R.id.llbirthday);
        llbirthday.setOnClickListener(this);
        tvbirthday = (TextView) mFindView(R.id.tvbirthday);
        tvbirthday.setOnClickListener(this);
        llhomeaddr = (LinearLayout) mFindView(R.id.llhomeaddr);
        llhomeaddr.setOnClickListener(this);
        tvhomeaddr = (TextView) mFindView(R.id.tvhomeaddr);
        tvhomeaddr.setOnClickListener(this);
        // binddata runs after every view is found, because it writes into all of them.
        binddata();
        gfselected=new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                if(resultList.size()>0){
                    String fp = resultList.get(0).getPhotoPath();
                    headfile=new File(fp) ;
                    mUIL.getObj().ShowCircleImage(ivheader, "file://"+fp, mResUtils.getInst().getColor(R.color.white), 1);
                }else {
                    headfile=null;
                }
            }
            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                headfile=null;
            }
        };
    }

    /**
     * Copies the copy's fields into the views. The try block catches any exception, so a failure
     * at one step leaves that view and every view after it unset.
     */
    private void binddata() {
      try{
          tvnickname.setText(ui.getNickname());
          tvbirthday.setText(ui.getBirthday());
          tvhomeaddr.setText(ui.getAddress());
          tvmobile.setText(ui.getMobilephone());
          tvrealname.setText(ui.getRealname());
          mUIL.getObj().ShowCircleImage(ivheader, QA.getInst().processImagePath(ui.getImage_path()),mResUtils.getInst().getColor(R.color.white), 1);
          // Sex is stored as an int: 1 shows 男 and any other value shows 女, so 0 shows 女.
          tvsex.setText(ui.getSex()==1?"男":"女");
      }catch (Exception e){e.printStackTrace();}

    }
    /**
     * Assigned in onCreate and handed to openGallerySingle with request code 0 each time the
     * header row or image is tapped.
     */
    private GalleryFinal.OnHanlderResultCallback gfselected;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each row and its value view share a case, so a tap on either one opens the same picker.
        // Edits touch only the view and the copy; nothing is sent or stored until the save.
        switch (v.getId()) {
            case R.id.llnick:
            case R.id.tvnickname:
                showInputDialog("请输入新昵称", new inputdialogcallback() {
                    @Override
                    public void gotinput(String input) {
                        tvnickname.setText(input);
                        ui.setNickname(input);
                    }

                    @Override
                    public void gotinput(anywheresoftware.b4a.objects.collections.List lst) {

                    }
                });
                break;
            case R.id.llheader:
            case R.id.ivheader:
                GalleryFinal.openGallerySingle(0,gfselected);
                break;
            case R.id.llrealname:
            case R.id.tvrealname:
                showInputDialog("请输入真实姓名", new inputdialogcallback() {
                    @Override
                    public void gotinput(String input) {
                        tvrealname.setText(input);
                        ui.setRealname(input);
                    }

                    @Override
                    public void gotinput(anywheresoftware.b4a.objects.collections.List lst) {

                    }
                });
                break;
            case R.id.llsex:
            case R.id.tvsex:
                InputList(new String[]{"男", "女"}, "请选择性别", new inputdialogcallback() {
                    @Override
                    public void gotinput(String input) {
                        if (input.length() < 1) return; // the list was closed without a choice
                        tvsex.setText(input);
                        // The mapping mirrors binddata: 男 gives 1 and the only other choice, 女,
                        // gives 0.
                        ui.setSex(input.equalsIgnoreCase("男")?1:0);
                    }

                    @Override
                    public void gotinput(anywheresoftware.b4a.objects.collections.List lst) {

                    }
                });
                break;
            case R.id.llbirthday:
            case R.id.tvbirthday:
                getDateDialog("选择出生日期", new inputdialogcallback() {
                    @Override
                    public void gotinput(String input) {
                        tvbirthday.setText(input);
                        ui.setBirthday(input);
                    }

                    @Override
                    public void gotinput(anywheresoftware.b4a.objects.collections.List lst) {

                    }
                });
                break;
            case R.id.llhomeaddr:
            case R.id.tvhomeaddr:
                showInputDialog("请输入家庭地址", new inputdialogcallback() {
                    @Override
                    public void gotinput(String input) {
                        tvhomeaddr.setText(input);
                        ui.setAddress(input);
                    }

                    @Override
                    public void gotinput(anywheresoftware.b4a.objects.collections.List lst) {

                    }
                });
                break;
            case R.id.tvright:
                Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().updateuserinfo_p, HttpUtils.POST);
                // With a photo, the request becomes multipart and the copy's image_path points at
                // the local file. That local path is stored only if the save succeeds.
                if (headfile != null) {
                    req.add("image", headfile);
                    ui.setImage_path("file://" + headfile.getAbsolutePath());
                    req.setContentType("multipart/form-data");
                }

                req.add("nickname", ui.getNickname());
                req.add("realname", ui.getRealname());
                req.add("birthday", ui.getBirthday());
                req.add("mobilephone", ui.getMobilephone());
                req.add("address", ui.getAddress());
                // Sex is sent as the decimal string of the int, for example "1".
                req.add("sex", ui.getSex()+"");
                // The request is queued under the UPDATEUSERINFO ordinal, and resParser passes the
                // raw response to the callback.
                App.addReq(netFlgs.UPDATEUSERINFO.ordinal(), req, new resParser(aty, new netcallback() {
                    @Override
                    public void processData(String response) {
                        mdST st = new mdST(response);
                        // On a 200 reply the copy replaces the stored info and the screen closes.
                        // Any other code shows the server message and keeps the screen open, so
                        // the user can edit and save again.
                        if (st.getCode() == 200) {
                            // Only a save the server took replaces the stored user info.
                            QA.getInst().setUserInfo(ui);
                            mLog.TS("保存成功");
                            finish();
                        } else {
                            mLog.TS("错误:" + st.getMessage());
                        }
                    }
                }));
                break;
        }
    }

}
