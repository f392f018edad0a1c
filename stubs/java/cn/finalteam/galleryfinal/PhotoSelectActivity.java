// Stand-in for GalleryFinal's single-photo picker screen: a grid of the image files in the device's
// pictures folder, thumbnails through the configured ImageLoader. A tap answers onHanlderSuccess with that
// file; backing out answers onHanlderFailure.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PhotoSelectActivity extends Activity {
    private final ArrayList<String> paths = new ArrayList<String>();
    private int thumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only image files under the public Pictures folder are listed, found by their file
        // extension, whereas GalleryFinal reads the device's media store, so photos kept elsewhere
        // (such as a camera folder under DCIM) show up there but not here.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(paths);
        thumb = getResources().getDisplayMetrics().widthPixels / 3;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(paths.isEmpty() ? "选择图片（没有图片）" : "选择图片");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        int pad = thumb / 10;
        title.setPadding(pad, pad, pad, pad);
        title.setBackgroundColor(GalleryFinal.coreConfig.themeConfig.titleBarBgColor);
        root.addView(title);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() { return paths.size(); }
            public Object getItem(int position) { return paths.get(position); }
            public long getItemId(int position) { return position; }

            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = (ImageView) convertView;
                if (iv == null) {
                    iv = new ImageView(PhotoSelectActivity.this);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setLayoutParams(new AbsListView.LayoutParams(thumb, thumb));
                }
                GalleryFinal.coreConfig.imageLoader.displayImage(PhotoSelectActivity.this, paths.get(position), iv, thumb, thumb);
                return iv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<PhotoInfo> result = new ArrayList<PhotoInfo>();
                result.add(new PhotoInfo(paths.get(position)));
                finish();
                if (GalleryFinal.callback != null) GalleryFinal.callback.onHanlderSuccess(GalleryFinal.requestCode, result);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        finish();
        if (GalleryFinal.callback != null) GalleryFinal.callback.onHanlderFailure(GalleryFinal.requestCode, "取消选择");
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String n = f.getName().toLowerCase();
            if (f.isDirectory()) collect(f);
            else if (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif")
                    || n.endsWith(".webp") || n.endsWith(".bmp")) paths.add(f.getAbsolutePath());
        }
    }
}
