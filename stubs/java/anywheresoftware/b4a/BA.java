// Stand-in for B4A's BA (anywheresoftware.b4a.BA): keeps the context Common's dialogs are shown in. Of
// what BaseActivity gives it, nothing else is read here, and it raises no events, so loading subs does nothing.
package anywheresoftware.b4a;

import android.content.Context;

public class BA {
    public final Context context;

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
    }

    public void loadHtSubs(Class<?> cls) {
    }
}
