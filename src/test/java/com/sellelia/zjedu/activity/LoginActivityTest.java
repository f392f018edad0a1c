/*
 * Checks the login form against the stub server. A ten-digit phone is refused locally with a toast
 * and no dialog. A wrong password and an unknown user show the server's error messages and leave
 * the user logged out. A correct login, typed with spaces around the phone, is checked through
 * QA's login state and uid, the 32-character token kept by mIniOpt, and the activity finishing.
 */
package com.sellelia.zjedu.activity;

import com.calrato.utils.QA;
import com.calrato.utils.mIniOpt;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestBase {
    /** Short input only toasts; the server's errors show; a good login stores token and uid. */
    @Test
    public void loginStoresTokenAndUid() throws Exception {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.edtphone, "1380000000");
        type(a, R.id.edtpassword, "123456");
        click(a, R.id.btnlogin);
        assertEquals("请输入手机号和密码再尝试", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        type(a, R.id.edtphone, "13800000001");
        type(a, R.id.edtpassword, "000000");
        click(a, R.id.btnlogin);
        waitToast("错误:密码错误");
        type(a, R.id.edtphone, "13899999999");
        click(a, R.id.btnlogin);
        waitToast("错误:用户不存在!");
        assertFalse(QA.getInst().islogin());

        // Login still succeeds as user 1 although the phone has spaces on both sides.
        type(a, R.id.edtphone, " 13800000001 ");
        type(a, R.id.edtpassword, "123456");
        click(a, R.id.btnlogin);
        waitToast("登录成功");
        assertTrue(QA.getInst().islogin());
        assertEquals(1, QA.getInst().getUid());
        assertEquals(32, mIniOpt.read("token", "").length());
        assertTrue(a.isFinishing());
    }
}
