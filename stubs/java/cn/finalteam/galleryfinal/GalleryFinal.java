// Stand-in for GalleryFinal's entry point (cn.finalteam.galleryfinal.GalleryFinal): init keeps the
// configuration; openGallerySingle opens PhotoSelectActivity, which answers through the callback.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * openGallerySingle keeps the request code and callback for PhotoSelectActivity and starts it from
 * init's context, so init must come first.
 */
public class GalleryFinal {
    static CoreConfig coreConfig;
    static int requestCode;
    static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int reqCode, OnHanlderResultCallback cb) {
        requestCode = reqCode;
        callback = cb;
        Intent it = new Intent(coreConfig.context, PhotoSelectActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        coreConfig.context.startActivity(it);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
