/*
 * Holds a ConstraintLayout root and the UserOnlineStatusView inside it, both passed to the
 * constructor; getRoot returns the root.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.module.profile.view.UserOnlineStatusView;

public final class OnlineStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UserOnlineStatusView onlineStatusView;

  /**
   * There is no bind or inflate here, so whoever builds this must find both views and pass them
   * in; nothing checks that onlineStatusView lies under rootView.
   */
  public OnlineStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserOnlineStatusView onlineStatusView) {
    this.rootView = rootView;
    this.onlineStatusView = onlineStatusView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
