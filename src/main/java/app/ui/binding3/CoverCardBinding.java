/*
 * Groups a network-loaded cover image, a name label and a background view under one
 * ConstraintLayout root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class CoverCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView cover;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final View background;

  /**
   * Parameters come in a different order from the fields: background, nameText, rootView, cover. A
   * ConstraintLayout is also a View, so passing the root in the first slot still compiles; callers
   * must follow this order.
   */
  public CoverCardBinding(@NonNull View background, @NonNull AppCompatTextView nameText,
      @NonNull ConstraintLayout rootView, @NonNull NetworkImageView cover) {
    this.rootView = rootView;
    this.cover = cover;
    this.nameText = nameText;
    this.background = background;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
