/*
 * Drives the feedback screen: typing only the content and pressing submit must raise the
 * validation toast and keep the screen open. Adding a contact number sends the form, raises the
 * success toast and closes the screen. The stub server's private feedback record is then read by
 * reflection to check the content and phone that were posted.
 */
package com.sellelia.zjedu.activity;

import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedbackActivityTest extends AppTestBase {
    /** An empty contact only toasts; a full form is sent and the screen closes. */
    @Test
    public void feedbackIsSent() throws Exception {
        FeedbackActivity a = start(FeedbackActivity.class);
        type(a, R.id.edtcontent, "希望多一些视频课");
        click(a, R.id.tvright);
        assertEquals("请输入意见内容以及您的联系方式再提交", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        type(a, R.id.edtmobile, "13700000000");
        click(a, R.id.tvright);
        waitToast("您的反馈已提交,我们会尽快处理。");
        assertTrue(a.isFinishing());
        // Only the text before ",\"time" is compared, so the time field and anything after it play
        // no part in the check.
        Field f = ApiServer.class.getDeclaredField("feedback");
        f.setAccessible(true);
        assertEquals("[{\"content\":\"希望多一些视频课\",\"phone\":\"13700000000\"",
                f.get(server).toString().split(",\"time")[0]);
    }
}
