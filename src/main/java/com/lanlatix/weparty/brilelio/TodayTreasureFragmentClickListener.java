/*
 * Routes each click to TodayTreasureFragment.onClubBusyClick, passing along the clicked view.
 */
package com.lanlatix.weparty.brilelio;

import android.view.View;

public final class TodayTreasureFragmentClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        TodayTreasureFragment.onClubBusyClick(view);
    }
}
