/*
 * Holds the constraint-layout root and the avatar image view of an avatar item. getRoot returns
 * the root, so callers can add or show the item through the ViewBinding interface.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  public AvatarItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull AvatarView image) {
    // Both views are taken as they are and not looked up here, so the caller must already have
    // found them under this root.
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root instance passed to the constructor.
    return rootView;
  }
}
