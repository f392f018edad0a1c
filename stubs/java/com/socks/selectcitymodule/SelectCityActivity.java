// Stand-in for the city picker of com.socks.selectcitymodule: a list of cities built in code; the one
// tapped is stored in the app's memCache under "city" (fragmain shows it on resume) and the screen closes.
package com.socks.selectcitymodule;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrato.utils.memCache;

/**
 * Shows a title over a ListView of the fixed CITIES array; the list fills the remaining height
 * through weight 1, and a tap writes the city at that position to memCache and calls finish()
 * without setting a result.
 */
public class SelectCityActivity extends Activity {
    private static final String[] CITIES = {"乌鲁木齐", "北京", "上海", "广州", "深圳", "天津", "重庆",
            "成都", "杭州", "南京", "武汉", "西安", "长沙", "郑州", "沈阳", "哈尔滨", "兰州", "西宁",
            "银川", "拉萨", "昆明", "贵阳", "南宁", "福州", "厦门", "济南", "青岛", "合肥", "南昌",
            "太原", "石家庄", "呼和浩特", "长春", "海口", "克拉玛依", "喀什", "伊宁", "库尔勒", "石河子"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择城市");
        title.setTextSize(18);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        ListView lv = new ListView(this);
        lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, CITIES));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                memCache.getInst().put("city", CITIES[position]);
                finish();
            }
        });
        root.addView(lv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
