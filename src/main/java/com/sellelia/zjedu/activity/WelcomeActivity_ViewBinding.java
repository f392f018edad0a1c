/*
 * Butter Knife binding that puts the activity's required ivbg image view into its field on
 * construction and clears it in unbind.
 */
package com.sellelia.zjedu.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  public WelcomeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivbg = finder.findRequiredViewAsType(source, R.id.ivbg, "field 'ivbg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivbg = null;

    this.target = null;
  }
}
