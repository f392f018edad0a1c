// Stand-in for the Kanner banner view (krelve.view.Kanner): pages through one image per URL, loaded by
// Universal Image Loader. Each image is tagged with its 1-based position and calls the given click listener.
package krelve.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class Kanner extends FrameLayout {
    private final ViewPager pager;

    public Kanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImagesUrl(String[] urls, View.OnClickListener listener) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) loader.init(ImageLoaderConfiguration.createDefault(getContext()));
        final List<ImageView> images = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setTag(i + 1);
            iv.setOnClickListener(listener);
            loader.displayImage(urls[i], iv);
            images.add(iv);
        }
        // Pages here move only when swiped. Unlike the Kanner banner, this stub neither turns
        // pages on a timer nor draws position dots.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(images.get(position));
                return images.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
