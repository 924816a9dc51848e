/*
 * Click handler that opens the "/room" route from the current activity, attaching an EnterRoomInfo
 * built from the notification's room id and GiftTreasureHeadline.DEFAULT_VALUE as a string.
 */
package com.lanlatix.weparty.headline.view;

import android.app.Activity;
import android.view.View;

import com.lanlatix.frame.router.Router;
import com.lanlatix.frame.util.AppManager;
import com.lanlatix.weparty.App;
import com.lanlatix.weparty.module.gift.data.TreasureGiftGlobalNotify;
import com.lanlatix.weparty.module.room.data.EnterRoomInfo;

import app.route.RouterRequest;

public final class RoomEnterClickListener implements View.OnClickListener {
  public final TreasureGiftGlobalNotify roomSource;

  public RoomEnterClickListener(TreasureGiftGlobalNotify roomSource) {
    this.roomSource = roomSource;
  }

  @Override
  public final void onClick(View view) {
    int value = GiftTreasureHeadline.DEFAULT_VALUE;
    App app = AppManager.appInstance;
    Activity activity = AppManager.INSTANCE.getCurrentActivity();
    // With no current activity the click does nothing, because the router request is created from
    // an activity.
    if (activity != null) {
      RouterRequest request = Router.createRequest(activity, "/room");
      EnterRoomInfo info = new EnterRoomInfo(roomSource.getRoomId(), String.valueOf(value), null, null);
      request.intent.putExtra("extra_enter_room_info", info);
      request.route();
    }
  }
}
