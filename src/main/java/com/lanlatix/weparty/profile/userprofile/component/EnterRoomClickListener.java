/*
 * Shows a toast with the profile's not-in-room string on every click, whichever view was clicked.
 */
package com.lanlatix.weparty.profile.userprofile.component;

import android.view.View;

import com.lanlatix.weparty.profile.R;

public final class EnterRoomClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        toast.ToastUtils.show(R.string.profile_enter_room_no_in_room, 0);
    }
}
