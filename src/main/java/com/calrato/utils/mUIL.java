package com.calrato.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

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
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(App.context)
                    .imageDownloader(new mDownloader(App.context))
                    .build();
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

    /**
     * drawable:// is drawn from the resource as a Drawable, so shape and other XML drawables show
     * as well as bitmaps.
     */
    private static class mDownloader extends BaseImageDownloader {
        mDownloader(Context context)
        {
            super(context);
        }

        @Override
        protected InputStream getStreamFromDrawable(String imageUri, Object extra)
        {
            int id = Integer.parseInt(ImageDownloader.Scheme.DRAWABLE.crop(imageUri));
            Drawable d = context.getResources().getDrawable(id, null);
            int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 100;
            int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 100;
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(bmp));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bmp.recycle();
            return new ByteArrayInputStream(bos.toByteArray());
        }
    }
}
