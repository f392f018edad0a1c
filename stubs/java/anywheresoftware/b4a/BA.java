// Stand-in for B4A's BA (anywheresoftware.b4a.BA): holds what BaseActivity gives it (context, layout,
// parent BA, package and class names, the class whose subs it loads); Common's dialogs use its context.
package anywheresoftware.b4a;

import android.content.Context;

public class BA {
    public final Context context;
    public final BALayout vg;
    public final BA processBA;
    public final String packageName;
    public final String className;
    public Class<?> htSubs;

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.packageName = packageName;
        this.className = className;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = cls;
    }
}
