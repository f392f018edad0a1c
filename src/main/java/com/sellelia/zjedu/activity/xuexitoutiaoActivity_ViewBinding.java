/*
 * Fills and clears the four view fields of an xuexitoutiaoActivity, looking up each one by id and
 * expected type through the finder.
 */
package com.sellelia.zjedu.activity;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;
import com.calrato.widget.SuperSwipeRefreshLayout;

public class xuexitoutiaoActivity_ViewBinding<T extends xuexitoutiaoActivity> implements Unbinder {
  protected T target;

  public xuexitoutiaoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so a missing view or one of the wrong type stops binding.
    target.lltypes = finder.findRequiredViewAsType(source, R.id.lltypes, "field 'lltypes'", LinearLayout.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ssrl = finder.findRequiredViewAsType(source, R.id.ssrl, "field 'ssrl'", SuperSwipeRefreshLayout.class);
    target.hsvtyps = finder.findRequiredViewAsType(source, R.id.hsvtyps, "field 'hsvtyps'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lltypes = null;
    target.lv = null;
    target.ssrl = null;
    target.hsvtyps = null;

    this.target = null;
  }
}
