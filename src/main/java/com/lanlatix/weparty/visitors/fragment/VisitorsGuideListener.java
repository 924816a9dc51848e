/*
 * Adapts a ResultCallback to a VisitorsGuideFragment by passing each result to a static handler on
 * that fragment class.
 */
package com.lanlatix.weparty.visitors.fragment;

import callbacks.ResultCallback;

public final class VisitorsGuideListener implements ResultCallback {
    public final VisitorsGuideFragment fragment;

    public VisitorsGuideListener(VisitorsGuideFragment visitorsGuideFragment) {
        fragment = visitorsGuideFragment;
    }

    @Override
    public final void onResult(int i, Object obj) {
        // The handler takes the fragment first, then the object, then the int code.
        VisitorsGuideFragment.handleBannerClick(fragment, obj, i);
    }
}
