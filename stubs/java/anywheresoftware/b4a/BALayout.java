// Stand-in for B4A's BALayout (anywheresoftware.b4a.BALayout): BaseActivity makes one and sets its device
// scale; nothing here lays out views or reads the scale, so it keeps neither.
package anywheresoftware.b4a;

import android.content.Context;

public class BALayout {
    public BALayout(Context context) {
    }

    public void setDeviceScale(float scale) {
    }
}
