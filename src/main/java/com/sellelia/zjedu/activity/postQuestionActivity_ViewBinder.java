/*
 * ButterKnife entry point that binds a postQuestionActivity by creating its
 * postQuestionActivity_ViewBinding from the given finder and source.
 */
package com.sellelia.zjedu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class postQuestionActivity_ViewBinder implements ViewBinder<postQuestionActivity> {
    @Override
    public Unbinder bind(Finder finder, postQuestionActivity target, Object source) {
        return new postQuestionActivity_ViewBinding<>(target, finder, source);
    }
}
