/*
 * Drives the question screens through the running test server. The first test logs in and lists
 * the user's questions, then follows a list tap into the detail screen built from the started
 * intent. There it accepts an answer through the confirm dialog and confirms the stored acceptance
 * with a direct API request. The second test posts a question and checks the toast for each
 * refused or accepted submission, and the credit left after the reward.
 */
package com.sellelia.zjedu.activity;

import android.content.DialogInterface;
import android.widget.ListView;

import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My questions with detail and accepting an answer; asking a question. */
public class MyQuestionActivityTest extends AppTestBase {

    /** The user's questions, newest first; a tap shows the question and its answers; one is accepted. */
    @Test
    public void questionsDetailAndAccept() throws Exception {
        login("13800000001", "123456");
        final ListView lv = start(MyQuestionActivity.class).findViewById(R.id.lv);
        waitFor("questions", () -> lv.getAdapter().getCount() == 2);
        assertEquals(asList("英语听力怎么提高", "二次函数最值怎么求"), rows(lv, R.id.tvqtitle));
        assertEquals(asList("1人回答过", "2人回答过"), rows(lv, R.id.tvanscount));
        // Position 1 is the second row, the older question with two answers; its detail screen is
        // built from the intent the tap started.
        lv.performItemClick(null, 1, 1);
        final ListView dl = Robolectric.buildActivity(QuestionDetailActivity.class, nextStarted()).setup().get().findViewById(R.id.lv);
        // The detail list holds the question in row 0 and then its two answers, so the adapter
        // must exist and hold 3 rows before any row is read.
        waitFor("answers", () -> dl.getAdapter() != null && dl.getAdapter().getCount() == 3);
        assertEquals(asList("二次函数最值怎么求", "王强", "李芳"), rows(dl, R.id.tvteachername));
        // Only rows 1 and 2 are answers, so the accept labels are checked on that sublist.
        assertEquals(asList("采纳", "采纳"), rows(dl, R.id.tvcaina).subList(1, 3));
        dl.performItemClick(null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("答案已采纳");
        // The accepted answer's label changes in place without reopening the screen.
        assertEquals("已采纳", rows(dl, R.id.tvcaina).get(1));
        assertTrue(get(server.root() + "api/getMyQuestionDetail?faq_id=1").contains("\"hit_answer_id\":1"));
    }

    /** Empty content only toasts; a reward above the user's 120 points gets the 201 message; 100 posts. */
    @Test
    public void askWithReward() throws Exception {
        login("13800000001", "123456");
        postQuestionActivity a = start(postQuestionActivity.class);
        type(a, R.id.edttitle, "三角函数");
        click(a, R.id.btnsubmit);
        waitToast("请填写好问题的标题以及内容");
        type(a, R.id.edtcontent, "诱导公式怎么记？");
        // tvxs4 picks a reward above the 120 points the user holds, so the submit is refused with
        // the not-enough-credit message.
        click(a, R.id.tvxs4);
        click(a, R.id.btnsubmit);
        waitToast("您的积分不够，请降低悬赏分数");
        click(a, R.id.tvxs3);
        click(a, R.id.btnsubmit);
        waitToast("问题已经提交");
        assertTrue(a.isFinishing());
        // 120 points less the 100-point reward leaves 20; the refused higher reward took nothing.
        assertEquals("20", server.userField("13800000001", "credit"));
        String mine = get(server.root() + "api/getMyQuestion");
        assertTrue(mine, mine.contains("\"title\":\"三角函数\",\"content\":\"诱导公式怎么记？\"") && mine.contains("\"score\":100"));
    }
}
