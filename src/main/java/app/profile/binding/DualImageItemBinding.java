/*
 * Holds typed references to a ConstraintLayout root, two nested ConstraintLayouts and two image
 * views, all filled in only through the constructor; getRoot hands back the root.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout imagesContainer;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  /**
   * The first three parameters are all ConstraintLayout, so only their position decides which one
   * becomes rootView, container or imagesContainer, and swapped arguments still compile.
   */
  public DualImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout imagesContainer,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight) {
    this.rootView = rootView;
    this.container = container;
    this.imagesContainer = imagesContainer;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
