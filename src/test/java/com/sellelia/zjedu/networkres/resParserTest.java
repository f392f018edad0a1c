/*
 * Calls resParser.onSucceed directly with hand-made replies on a LoginActivity. It checks which
 * replies reach the job callback, which ones show toasts, and when the app logs in. The request
 * kind is passed as the ordinal of a netFlgs constant.
 */
package com.sellelia.zjedu.networkres;

import android.widget.Toast;

import com.calrato.utils.QA;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.activity.LoginActivity;
import com.sellelia.zjedu.activity.MainActivity;
import com.yolanda.nohttp.rest.Response;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class resParserTest extends AppTestBase {
    /**
     * The last text handed to the callback; each test lambda overwrites it.
     */
    private String got;

    /** Code 200 goes to the job and the callback; other codes toast the message; login 404 adds a toast. */
    @Test
    public void branchesByCode() {
        LoginActivity a = start(LoginActivity.class);
        String ok = "{\"code\":200,\"message\":\"success\",\"data\":{}}";
        // A 200 reply passes the raw text to the callback and shows no toast.
        new resParser(a, s -> got = s).onSucceed(netFlgs.SENDFEEDBACK.ordinal(), new Response<>(ok));
        assertEquals(ok, got);
        assertNull(ShadowToast.getTextOfLatestToast());

        String bad = "{\"code\":500,\"message\":\"服务器忙\"}";
        // A non-200 reply still reaches the callback, and it also shows a long toast of "错误:"
        // followed by the message.
        new resParser(a, s -> got = s).onSucceed(netFlgs.SENDFEEDBACK.ordinal(), new Response<>(bad));
        assertEquals(bad, got);
        assertEquals("错误:服务器忙", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        new resParser(a).onSucceed(netFlgs.LOGINBYACCOUNT.ordinal(), new Response<>("{\"status_code\":404,\"error\":\"无\"}"));
        // Three toasts so far: the one for the 500 reply and two for this 404, the last of which
        // reads 用户不存在.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("错误:用户不存在!", ShadowToast.getTextOfLatestToast());
        assertFalse(QA.getInst().islogin());
    }

    /** A register reply logs in only when its status reads "true" in any case. */
    @Test
    public void registerFollowsStatus() {
        LoginActivity a = start(LoginActivity.class);
        // Status "false" under code 200 still shows the message as an error, and it neither logs
        // in nor closes the screen.
        new resParser(a).onSucceed(netFlgs.REGISTER.ordinal(),
                new Response<>("{\"code\":200,\"message\":\"已注册\",\"data\":{\"id\":7,\"status\":\"false\",\"token\":\"t1\"}}"));
        assertEquals("错误:已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(QA.getInst().islogin());
        assertFalse(a.isFinishing());

        // "TRUE" is accepted, so the status check ignores case; the token is stored, MainActivity
        // starts and the login screen finishes.
        new resParser(a).onSucceed(netFlgs.REGISTER.ordinal(),
                new Response<>("{\"code\":200,\"message\":\"ok\",\"data\":{\"id\":7,\"status\":\"TRUE\",\"token\":\"t2\"}}"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("t2", QA.getInst().getToken());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
