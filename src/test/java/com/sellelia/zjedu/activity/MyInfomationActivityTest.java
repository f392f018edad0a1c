/*
 * Walks the profile editor opened from tab 4 of MainActivity. It checks the loaded nickname, sex
 * and avatar, then edits the nickname, real name, address, sex and birthday through their dialogs
 * and picks a new avatar from an image copied into the pictures folder before saving. The saved
 * values are read back from the stub server's user record, and QA's local user info must change
 * only after the save. Answers to list dialogs are posted to the main looper before the click that
 * opens the dialog, so they run once the dialog is showing.
 */
package com.sellelia.zjedu.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.calrato.utils.QA;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyInfomationActivityTest extends AppTestBase {
    private static final String PHONE = "13800000001";

    /** Tab 4's header row opens the profile; every field is edited and saved to the server. */
    @Test
    public void editedProfileIsSavedOnServer() throws Exception {
        login(PHONE, "123456");
        click(openMain(3).get(), R.id.rlmyinfop);
        MyInfomationActivity a = Robolectric.buildActivity(MyInfomationActivity.class, nextStarted()).setup().get();
        assertEquals("小明", text(a, R.id.tvnickname));
        assertEquals("男", text(a, R.id.tvsex));
        ImageView iv = a.findViewById(R.id.ivheader);
        waitFor("avatar", () -> iv.getDrawable() != null);
        // Cancelling the sex list must leave the shown sex unchanged.
        new Handler(Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog().cancel());
        click(a, R.id.llsex);
        assertEquals("男", text(a, R.id.tvsex));

        dialog(a.findViewById(R.id.llnick), R.id.edttxt, "大明");
        // Editing the nickname changes only the screen; QA's user info keeps the old name until
        // the save succeeds.
        assertEquals("小明", QA.getInst().getUserInfo().getNickname());
        dialog(a.findViewById(R.id.tvrealname), R.id.edttxt, "王大明");
        dialog(a.findViewById(R.id.llhomeaddr), R.id.edttxt, "乌鲁木齐市新市区2号");
        // Picks the second item of the sex list, which is shown as 女 and saved on the server as
        // "0".
        new Handler(Looper.getMainLooper()).post(() ->
                ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1));
        click(a, R.id.llsex);
        assertEquals("女", text(a, R.id.tvsex));
        click(a, R.id.llbirthday);
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is May, and the screen shows it without zero
        // padding as 2006-5-9.
        dp.updateDate(2006, 4, 9);
        dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2006-5-9", text(a, R.id.tvbirthday));

        File pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pics.mkdirs();
        // An image is placed in the public pictures folder so that the photo picker's grid has an
        // item at position 0 to select.
        Files.copy(Paths.get("stubs/server/placeholder.png"), new File(pics, "me.png").toPath());
        click(a, R.id.llheader);
        PhotoSelectActivity p = Robolectric.buildActivity(PhotoSelectActivity.class, nextStarted()).setup().get();
        // The grid is reached by its position in the picker's layout: the second child of the
        // first view under the content root.
        GridView g = (GridView) ((ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        g.performItemClick(null, 0, 0);

        click(a, R.id.tvright);
        waitToast("保存成功");
        assertTrue(a.isFinishing());
        assertEquals("大明", server.userField(PHONE, "nickname"));
        assertEquals("王大明", server.userField(PHONE, "realname"));
        assertEquals("乌鲁木齐市新市区2号", server.userField(PHONE, "address"));
        assertEquals("0", server.userField(PHONE, "sex"));
        assertEquals("2006-5-9", server.userField(PHONE, "birthday"));
        // Only the start of the uploaded avatar's path is checked, since the rest of the file name
        // is not fixed by this test.
        assertTrue(server.userField(PHONE, "image_path").startsWith("upload/avatar/u1_"));
        assertEquals("大明", QA.getInst().getUserInfo().getNickname());
    }
}
