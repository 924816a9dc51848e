/*
 * Holds a button and an avatar view that sit under one ConstraintLayout root, so callers reach
 * them without repeated view lookups; all three references are fixed at construction.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class AvatarButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton button;

  @NonNull
  public final AvatarView avatar;

  /**
   * The constructor does no lookup or checking, so whoever builds this binding must pass views
   * taken from the same layout.
   */
  public AvatarButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton button, @NonNull AvatarView avatar) {
    this.rootView = rootView;
    this.button = button;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
