/*
 * Butter Knife binding for MyOrderListActivity: the constructor looks up each view in source,
 * writes it into the activity's fields and attaches click listeners, and unbind undoes all of it,
 * once only; the activity must keep this Unbinder and call unbind before its views are let go.
 */
package com.sellelia.zjedu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.sellelia.zjedu.R;

/**
 * Binds rv and the three tabs of MyOrderListActivity and routes clicks on the tabs to
 * target.onClick.
 */
public class MyOrderListActivity_ViewBinding<T extends MyOrderListActivity> implements Unbinder {
  protected T target;

  /**
   * Each tab view is also kept here, because unbind has to detach the listener from the view after
   * the activity's own field has been nulled.
   */
  private View tvtype1View;

  private View tvtype2View;

  private View tvtype3View;

  public MyOrderListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.tvtype1, "field 'tvtype1' and method 'onClick'");
    target.tvtype1 = finder.castView(view, R.id.tvtype1, "field 'tvtype1'", TextView.class);
    tvtype1View = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the main thread runs the
    // task it posts after an accepted click, so a quick double tap on a tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvtype2, "field 'tvtype2' and method 'onClick'");
    target.tvtype2 = finder.castView(view, R.id.tvtype2, "field 'tvtype2'", TextView.class);
    tvtype2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvtype3, "field 'tvtype3' and method 'onClick'");
    target.tvtype3 = finder.castView(view, R.id.tvtype3, "field 'tvtype3'", TextView.class);
    tvtype3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching listeners on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tvtype1 = null;
    target.tvtype2 = null;
    target.tvtype3 = null;

    tvtype1View.setOnClickListener(null);
    tvtype1View = null;
    tvtype2View.setOnClickListener(null);
    tvtype2View = null;
    tvtype3View.setOnClickListener(null);
    tvtype3View = null;

    this.target = null;
  }
}
