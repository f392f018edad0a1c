/*
 * Resets a password through the SMS code. After a code is sent, the button stays disabled with a
 * 60-second countdown and then returns to its label. Mismatched new passwords are refused before
 * any request. A matching pair resets the password without any password or code appearing in a
 * request URL, and the new password then logs in.
 */
package com.sellelia.zjedu.activity;

import android.os.Looper;
import android.widget.Button;

import com.calrato.utils.QA;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResetPasswordActivityTest extends AppTestBase {
    /** SMS code with a 60 s countdown; mismatched passwords only toast; the new one logs in. */
    @Test
    public void resetPasswordThenLogin() throws Exception {
        ResetPasswordActivity a = start(ResetPasswordActivity.class);
        Button b = a.findViewById(R.id.btngetsmscode);
        type(a, R.id.edtphone, "13800000002");
        click(a, R.id.btngetsmscode);
        waitToast("获取验证码成功,请注意查收");
        // While the countdown runs the button cannot request another code.
        assertFalse(b.isEnabled());
        assertEquals("再次获取(60)", b.getText().toString());
        // Advancing the main looper one second moves the countdown from 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("再次获取(59)", b.getText().toString());
        // Another 60 seconds runs past zero, so the button gets its label back and is enabled
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("短信验证码", b.getText().toString());
        assertTrue(b.isEnabled());

        type(a, R.id.edtsmscode, server.lastSmsCode("13800000002"));
        type(a, R.id.edtpassword, "newpw1");
        type(a, R.id.edtpassword2, "newpw2");
        click(a, R.id.tvright);
        // The mismatch is caught before any request, so the toast is already there without
        // waiting.
        assertEquals("两次输入的密码不相同！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edtpassword2, "newpw1");
        click(a, R.id.tvright);
        waitToast("密码重置成功");
        assertTrue(a.isFinishing());
        // None of the recorded request URLs carries pass= or smscode=.
        assertFalse(server.urls.toString().matches("(?s).*(pass|smscode)=.*"));

        login("13800000002", "newpw1");
        assertEquals(2, QA.getInst().getUid());
    }
}
