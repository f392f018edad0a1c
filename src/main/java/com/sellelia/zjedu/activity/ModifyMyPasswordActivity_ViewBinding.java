/*
 * Assigns the three password EditText fields of a ModifyMyPasswordActivity by view id, and sets
 * them back to null on unbind.
 */
package com.sellelia.zjedu.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;

public class ModifyMyPasswordActivity_ViewBinding<T extends ModifyMyPasswordActivity> implements Unbinder {
  protected T target;

  public ModifyMyPasswordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or is not an EditText; the quoted field
    // name labels that error.
    target.edtoldpass = finder.findRequiredViewAsType(source, R.id.edtoldpass, "field 'edtoldpass'", EditText.class);
    target.edtnewpass = finder.findRequiredViewAsType(source, R.id.edtnewpass, "field 'edtnewpass'", EditText.class);
    target.edtnewpass2 = finder.findRequiredViewAsType(source, R.id.edtnewpass2, "field 'edtnewpass2'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind can run only once: it clears target at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtoldpass = null;
    target.edtnewpass = null;
    target.edtnewpass2 = null;

    this.target = null;
  }
}
