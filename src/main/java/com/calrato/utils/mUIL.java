package com.calrato.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Universal Image Loader, set up from App.context the first time getObj or getObj2 is called.
 * Takes http(s)://, file:// and drawable://<resource id> URIs.
 */
public class mUIL {
    private static mUIL _uil = null;
    private DisplayImageOptions options;
    private DisplayImageOptions optionsNoCache;

    public static mUIL getObj()
    {
        if(_uil == null)
        {
            _uil = new mUIL();
        }
        return _uil;
    }

    /**
     * UIL's own loader, with the configuration's default options.
     */
    public static ImageLoader getObj2()
    {
        getObj();
        return ImageLoader.getInstance();
    }

    private mUIL()
    {
        if(!ImageLoader.getInstance().isInited())
        {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(App.context).build();
            ImageLoader.getInstance().init(config);
        }
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        optionsNoCache = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .build();
    }

    public void ShowImage(ImageView iv, String url)
    {
        ImageLoader.getInstance().displayImage(url, iv, options);
    }

    public void ShowImageNoCache(ImageView iv, String url)
    {
        ImageLoader.getInstance().displayImage(url, iv, optionsNoCache);
    }

    /**
     * Cropped to a circle with a border of borderWidth pixels in borderColor.
     */
    public void ShowCircleImage(ImageView iv, String url, int borderColor, int borderWidth)
    {
        DisplayImageOptions opt = new DisplayImageOptions.Builder()
                .cloneFrom(options)
                .displayer(new CircleBitmapDisplayer(borderColor, borderWidth))
                .build();
        ImageLoader.getInstance().displayImage(url, iv, opt);
    }
}
