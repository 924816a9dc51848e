package com.lanlatix.weparty.room.guide;

import android.view.View;

import com.lanlatix.weparty.room.datasource.local.RoomLocalService;

import kotlin.reflect.KProperty;

public final class RoomGuideClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Stores true in the third delegated flag of the local room store.
        RoomLocalService.INSTANCE.setHasClickNewUserMicGift(true);
    }
}
