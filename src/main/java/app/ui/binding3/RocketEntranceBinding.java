/*
 * Wraps a layout whose root view is itself a RoomRocketEntranceView with no separate child
 * references. getRoot returns that same view, typed as View.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.room.game.rocket.RoomRocketEntranceView;

public final class RocketEntranceBinding implements ViewBinding {
  @NonNull
  public final RoomRocketEntranceView rootView;

  public RocketEntranceBinding(@NonNull RoomRocketEntranceView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
