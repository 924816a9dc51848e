/*
 * Forwards every click, with the clicked view, to a static handler on RoomDetailInfoFragment and
 * adds no logic of its own.
 */
package com.lanlatix.weparty.room.attr.info;

import android.view.View;

public final class RoomDetailInfoClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        RoomDetailInfoFragment.onInit$lambda$4$lambda$0(view);
    }
}
