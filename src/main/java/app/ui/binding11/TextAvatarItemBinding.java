/*
 * Wraps one ConstraintLayout root for ViewBinding callers. getRoot returns the root exactly as it
 * was passed to the constructor, and the binding declares no other field.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class TextAvatarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Parameter order is text, rootView, avatar, so callers must pass the root second, not first.
   */
  public TextAvatarItemBinding(@NonNull AppCompatTextView text,
      @NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
