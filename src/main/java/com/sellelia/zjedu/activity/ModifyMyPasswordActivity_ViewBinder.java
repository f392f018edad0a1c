/*
 * ButterKnife calls this factory to bind ModifyMyPasswordActivity; it returns the binding that
 * fills and later clears the three password fields.
 */
package com.sellelia.zjedu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyMyPasswordActivity_ViewBinder implements ViewBinder<ModifyMyPasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyMyPasswordActivity target, Object source) {
    return new ModifyMyPasswordActivity_ViewBinding<>(target, finder, source);
  }
}
