/*
 * Butter Knife binding for postQuestionActivity: the constructor finds each view in source, fills
 * the activity's fields and attaches click listeners to the five clickable ones, and unbind
 * reverses this, once only. All five listeners call the same target.onClick with the clicked view,
 * so that method can tell them apart by its id.
 */
package com.sellelia.zjedu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;

/**
 * Binds the seven fields of postQuestionActivity and routes clicks on btnsubmit and tvxs1-4 to
 * target.onClick.
 */
public class postQuestionActivity_ViewBinding<T extends postQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry a listener are also kept here so unbind can detach those listeners; edttitle
   * and edtcontent have none and are not kept.
   */
  private View btnsubmitView;

  private View tvxs1View;

  private View tvxs2View;

  private View tvxs3View;

  private View tvxs4View;

  /**
   * Any of the seven ids missing from source makes its lookup throw, so the layout has to contain
   * all of them.
   */
  public postQuestionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.btnsubmit, "field 'btnsubmit' and method 'onClick'");
    target.btnsubmit = finder.castView(view, R.id.btnsubmit, "field 'btnsubmit'", Button.class);
    btnsubmitView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the main thread runs the
    // task it posts after an accepted click, so a quick double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text fields are only looked up and cast; they take no click listener.
    target.edttitle = finder.findRequiredViewAsType(source, R.id.edttitle, "field 'edttitle'", EditText.class);
    target.edtcontent = finder.findRequiredViewAsType(source, R.id.edtcontent, "field 'edtcontent'", EditText.class);
    view = finder.findRequiredView(source, R.id.tvxs1, "field 'tvxs1' and method 'onClick'");
    target.tvxs1 = finder.castView(view, R.id.tvxs1, "field 'tvxs1'", TextView.class);
    tvxs1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvxs2, "field 'tvxs2' and method 'onClick'");
    target.tvxs2 = finder.castView(view, R.id.tvxs2, "field 'tvxs2'", TextView.class);
    tvxs2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvxs3, "field 'tvxs3' and method 'onClick'");
    target.tvxs3 = finder.castView(view, R.id.tvxs3, "field 'tvxs3'", TextView.class);
    tvxs3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvxs4, "field 'tvxs4' and method 'onClick'");
    target.tvxs4 = finder.castView(view, R.id.tvxs4, "field 'tvxs4'", TextView.class);
    tvxs4View = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnsubmit = null;
    target.edttitle = null;
    target.edtcontent = null;
    target.tvxs1 = null;
    target.tvxs2 = null;
    target.tvxs3 = null;
    target.tvxs4 = null;

    // Listeners are removed after the fields are cleared but before the kept views are dropped, so
    // no later click reaches the unbound activity.
    btnsubmitView.setOnClickListener(null);
    btnsubmitView = null;
    tvxs1View.setOnClickListener(null);
    tvxs1View = null;
    tvxs2View.setOnClickListener(null);
    tvxs2View = null;
    tvxs3View.setOnClickListener(null);
    tvxs3View = null;
    tvxs4View.setOnClickListener(null);
    tvxs4View = null;

    this.target = null;
  }
}
