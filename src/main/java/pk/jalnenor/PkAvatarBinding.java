package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;

/**
 * Holds the avatar layout's views; the constructor only stores them, so callers must pass non-null
 * views already found in the inflated layout.
 */
public final class PkAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  public PkAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.image = image;
    this.text = text;
  }

  /**
   * Always the root passed to the constructor, so it is what gets attached to a parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
