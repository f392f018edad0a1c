/*
 * Finds the reset screen's header and form views in the given source and assigns them to the
 * activity's fields. It attaches click listeners to the header's right text and to the SMS code
 * button, and both forward to the activity's onClick. unbind clears every field, detaches both
 * listeners and drops the target, so calling it twice throws IllegalStateException.
 */
package com.sellelia.zjedu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * These view references are kept so that unbind can still remove the listeners after the
   * activity's fields have been nulled.
   */
  private View tvrightView;

  private View btngetsmscodeView;

  public ResetPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivback = finder.findRequiredViewAsType(source, R.id.ivback, "field 'ivback'", ImageView.class);
    // Views that get a listener are found as a plain View, kept, and then cast for the typed
    // field. Either call fails with the quoted description if the id is missing or the type does
    // not match.
    view = finder.findRequiredView(source, R.id.tvright, "field 'tvright' and method 'onClick'");
    target.tvright = finder.castView(view, R.id.tvright, "field 'tvright'", TextView.class);
    tvrightView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, so a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvtitle = finder.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.rlheader = finder.findRequiredViewAsType(source, R.id.rlheader, "field 'rlheader'", RelativeLayout.class);
    target.edtphone = finder.findRequiredViewAsType(source, R.id.edtphone, "field 'edtphone'", EditText.class);
    view = finder.findRequiredView(source, R.id.btngetsmscode, "field 'btngetsmscode' and method 'onClick'");
    target.btngetsmscode = finder.castView(view, R.id.btngetsmscode, "field 'btngetsmscode'", Button.class);
    btngetsmscodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtsmscode = finder.findRequiredViewAsType(source, R.id.edtsmscode, "field 'edtsmscode'", EditText.class);
    target.edtpassword = finder.findRequiredViewAsType(source, R.id.edtpassword, "field 'edtpassword'", EditText.class);
    target.edtpassword2 = finder.findRequiredViewAsType(source, R.id.edtpassword2, "field 'edtpassword2'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivback = null;
    target.tvright = null;
    target.tvtitle = null;
    target.rlheader = null;
    target.edtphone = null;
    target.btngetsmscode = null;
    target.edtsmscode = null;
    target.edtpassword = null;
    target.edtpassword2 = null;

    // The listeners are detached so that the views stop holding the target through the anonymous
    // listener classes.
    tvrightView.setOnClickListener(null);
    tvrightView = null;
    btngetsmscodeView.setOnClickListener(null);
    btngetsmscodeView = null;

    this.target = null;
  }
}
