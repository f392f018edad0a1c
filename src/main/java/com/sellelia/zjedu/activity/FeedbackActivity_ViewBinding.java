/*
 * ButterKnife binding whose constructor finds edtcontent and edtmobile in the source and assigns
 * them to the activity's fields, throwing if either is missing or has the wrong type. unbind
 * clears those fields and may be called only once.
 */
package com.sellelia.zjedu.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  public FeedbackActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.edtcontent = finder.findRequiredViewAsType(source, R.id.edtcontent, "field 'edtcontent'", EditText.class);
    target.edtmobile = finder.findRequiredViewAsType(source, R.id.edtmobile, "field 'edtmobile'", EditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtcontent = null;
    target.edtmobile = null;

    this.target = null;
  }
}
