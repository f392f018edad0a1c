/*
 * ButterKnife entry point that binds a postRatingbyOrder by creating its
 * postRatingbyOrder_ViewBinding from the given finder and source.
 */
package com.sellelia.zjedu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class postRatingbyOrder_ViewBinder implements ViewBinder<postRatingbyOrder> {
    @Override
    public Unbinder bind(Finder finder, postRatingbyOrder target, Object source) {
        return new postRatingbyOrder_ViewBinding<>(target, finder, source);
    }
}
