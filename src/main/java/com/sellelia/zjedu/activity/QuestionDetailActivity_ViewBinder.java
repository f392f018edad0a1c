/*
 * Binds a QuestionDetailActivity's views: bind hands off to QuestionDetailActivity_ViewBinding,
 * whose returned Unbinder clears them again.
 */
package com.sellelia.zjedu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionDetailActivity_ViewBinder implements ViewBinder<QuestionDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, QuestionDetailActivity target, Object source) {
    return new QuestionDetailActivity_ViewBinding<>(target, finder, source);
  }
}
