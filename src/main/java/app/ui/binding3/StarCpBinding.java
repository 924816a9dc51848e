package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.roomlist.view.StarCPAvatarView;

/**
 * Holds two StarCPAvatarView instances, left and right. Both have the same type, so swapping the
 * arguments compiles silently and mirrors the pair.
 */
public final class StarCpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StarCPAvatarView leftAvatar;

  @NonNull
  public final StarCPAvatarView rightAvatar;

  public StarCpBinding(@NonNull ConstraintLayout rootView, @NonNull StarCPAvatarView leftAvatar,
      @NonNull StarCPAvatarView rightAvatar) {
    this.rootView = rootView;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
