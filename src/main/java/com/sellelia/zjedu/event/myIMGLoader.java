package com.sellelia.zjedu.event;

import android.app.Activity;
import android.widget.ImageView;

import com.calrato.utils.mUIL;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * GalleryFinal's image loader: shows the picture at a local file path through Universal Image
 * Loader.
 */
public class myIMGLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        mUIL.getObj().ShowImage(imageView, "file://" + path);
    }
}
