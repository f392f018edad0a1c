/*
 * Butter Knife binding that puts the activity's required wvWeb view into its field; a missing view
 * makes the lookup throw.
 */
package com.sellelia.zjedu.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  public WebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.wvWeb = finder.findRequiredViewAsType(source, R.id.wvWeb, "field 'wvWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvWeb = null;

    this.target = null;
  }
}
