/*
 * ButterKnife entry point that binds an xuexitoutiaoActivity by creating its
 * xuexitoutiaoActivity_ViewBinding from the given finder and source.
 */
package com.sellelia.zjedu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class xuexitoutiaoActivity_ViewBinder implements ViewBinder<xuexitoutiaoActivity> {
    @Override
    public Unbinder bind(Finder finder, xuexitoutiaoActivity target, Object source) {
        return new xuexitoutiaoActivity_ViewBinding<>(target, finder, source);
    }
}
