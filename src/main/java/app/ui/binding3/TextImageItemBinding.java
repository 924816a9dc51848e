/*
 * Holds a name text view and two network images, badge and cover, under a constraint-layout root.
 * getRoot returns that root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class TextImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView badge;

  @NonNull
  public final NetworkImageView cover;

  @NonNull
  public final AppCompatTextView name;

  /**
   * The name comes first, before the root. badge and cover share a type, so swapping them compiles
   * and only shows up on screen.
   */
  public TextImageItemBinding(@NonNull AppCompatTextView name, @NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView badge, @NonNull NetworkImageView cover) {
    this.rootView = rootView;
    this.badge = badge;
    this.cover = cover;
    this.name = name;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root passed as the second constructor argument.
    return rootView;
  }
}
