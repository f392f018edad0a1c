// Stand-in for B4A's BALayout (anywheresoftware.b4a.BALayout): holds the activity it was made for and the
// device scale BaseActivity sets.
package anywheresoftware.b4a;

import android.content.Context;

public class BALayout {
    public final Context context;
    public float deviceScale = 1f;

    public BALayout(Context context) {
        this.context = context;
    }

    public void setDeviceScale(float scale) {
        deviceScale = scale;
    }
}
