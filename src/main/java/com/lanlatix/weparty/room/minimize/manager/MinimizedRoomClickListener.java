/*
 * Opens the room screen for the room id currently held by RoomModule when a view is clicked. It
 * routes to "/room" from the top activity and passes an EnterRoomInfo under the
 * "extra_enter_room_info" extra, carrying that id and the minimized-room join source.
 */
package com.lanlatix.weparty.room.minimize.manager;

import android.app.Activity;
import android.view.View;

import com.lanlatix.frame.router.Router;
import com.lanlatix.frame.util.AppManager;
import com.lanlatix.weparty.App;
import com.lanlatix.weparty.module.room.RoomModule;
import com.lanlatix.weparty.module.room.data.EnterRoomInfo;
import com.lanlatix.weparty.module.room.data.JoinRoomFrom;

import app.route.RouterRequest;

public final class MinimizedRoomClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        App app = AppManager.appInstance;
        Activity topActivity = AppManager.INSTANCE.getTopActivity();
        // Routing needs an activity to start from, so with no top activity the click is ignored.
        if (topActivity == null) return;

        Long minimizedRoomId = RoomModule.INSTANCE.getRoomId();
        // A null id means RoomModule holds no room, so nothing is opened.
        if (minimizedRoomId == null) return;

        long id = minimizedRoomId;
        RouterRequest request = Router.createRequest(topActivity, "/room");
        EnterRoomInfo enterRoomInfo = new EnterRoomInfo(id, JoinRoomFrom.MINIMIZED_ROOM.getFrom(), null, null);
        request.intent.putExtra("extra_enter_room_info", enterRoomInfo);
        request.route();
    }
}
