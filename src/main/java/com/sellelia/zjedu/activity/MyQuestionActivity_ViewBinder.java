/*
 * Creates the ButterKnife binding for MyQuestionActivity by returning a new
 * MyQuestionActivity_ViewBinding for the given finder and source.
 */
package com.sellelia.zjedu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyQuestionActivity_ViewBinder implements ViewBinder<MyQuestionActivity> {
  @Override public Unbinder bind(Finder finder, MyQuestionActivity target, Object source) {
    return new MyQuestionActivity_ViewBinding<>(target, finder, source);
  }
}
