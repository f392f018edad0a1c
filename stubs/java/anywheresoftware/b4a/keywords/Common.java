// Stand-in for B4A's Common keywords (anywheresoftware.b4a.keywords.Common): the modal list dialogs
// InputList and InputMultiList. As in B4A they return only once the dialog closes; meanwhile they run the
// calling thread's message queue themselves, so the app (and the dialog) keeps working.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;

public class Common {

    /** Single choice; returns the index tapped, or -1 when the dialog is cancelled. */
    public static int InputList(List items, String title, int checkedItem, BA ba) {
        final int[] ret = {-1};
        AlertDialog ad = new AlertDialog.Builder(ba.context).setTitle(title)
                .setSingleChoiceItems(texts(items), checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ret[0] = which;
                        dialog.dismiss();
                    }
                }).create();
        showModal(ad);
        return ret[0];
    }

    /** Several choices; returns a List of the chosen indices (Integer) on OK, an empty List otherwise. */
    public static List InputMultiList(List items, String title, BA ba) {
        final CharSequence[] texts = texts(items);
        final boolean[] checked = new boolean[texts.length];
        final boolean[] ok = {false};
        AlertDialog ad = new AlertDialog.Builder(ba.context).setTitle(title)
                .setMultiChoiceItems(texts, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ok[0] = true;
                    }
                })
                .setNegativeButton("取消", null).create();
        showModal(ad);
        List ret = new List();
        ret.Initialize();
        for (int i = 0; ok[0] && i < checked.length; i++) {
            if (checked[i]) ret.Add(i);
        }
        return ret;
    }

    private static CharSequence[] texts(List items) {
        CharSequence[] t = new CharSequence[items.getSize()];
        for (int i = 0; i < t.length; i++) t[i] = String.valueOf(items.Get(i));
        return t;
    }

    /** Shows the dialog and dispatches this thread's messages until it has been dismissed. */
    private static void showModal(AlertDialog ad) {
        final boolean[] closed = {false};
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closed[0] = true;
            }
        });
        ad.show();
        try {
            MessageQueue queue = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (!closed[0]) {
                Message msg = (Message) next.invoke(queue);
                if (msg == null) return; // the looper is quitting
                msg.getTarget().dispatchMessage(msg);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
