/*
 * Walks through sign-up in two screens. The first screen refuses a malformed phone number locally.
 * A valid number gets an SMS code from the server and moves on to the second screen. There a wrong
 * code leaves the user logged out, and the right code registers the user with the chosen password,
 * logs in with a 32-character token and opens MainActivity.
 */
package com.sellelia.zjedu.activity;

import android.content.Intent;

import com.calrato.utils.QA;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterActivityTest extends AppTestBase {
    /**
     * Holds the intent caught inside the waitFor lambda, which can assign a field but not a local
     * variable.
     */
    private Intent next;

    /** SMS code, then a wrong code shows the error and the right one registers and logs in. */
    @Test
    public void registerWithSmsCodeLogsIn() throws Exception {
        String phone = "13900000009";
        RegisterActivity r = start(RegisterActivity.class);
        // Ten digits fail the format check before any request, so the server records no code for
        // that number.
        type(r, R.id.edtphone, "1390000000");
        click(r, R.id.btngetsmscode);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode("1390000000"));

        type(r, R.id.edtphone, phone);
        click(r, R.id.btngetsmscode);
        // The code request answers asynchronously; the second screen starts only after it
        // succeeds.
        waitFor("Register2Activity", () -> (next = nextStarted()) != null);
        assertEquals(Register2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("获取验证码成功,请注意查收", ShadowToast.getTextOfLatestToast());
        assertTrue(r.isFinishing());
        String code = server.lastSmsCode(phone);
        assertNotNull(code);

        Register2Activity a = Robolectric.buildActivity(Register2Activity.class, next).setup().get();
        // A code that differs from the one sent is refused by the server, whose message appears
        // after the error prefix.
        type(a, R.id.edtsmscode, "abcdef");
        type(a, R.id.edtpassword, "pass99");
        click(a, R.id.btnregister);
        waitToast("错误:验证码错误");
        assertFalse(QA.getInst().islogin());

        type(a, R.id.edtsmscode, code);
        click(a, R.id.btnregister);
        waitToast("注册成功");
        assertTrue(QA.getInst().islogin());
        assertEquals(32, QA.getInst().getToken().length());
        // The logged-in uid is the id the server gave the new user.
        assertEquals(server.userField(phone, "id"), String.valueOf(QA.getInst().getUid()));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("pass99", server.userField(phone, "password"));
    }
}
