/*
 * Keeps the three icon views of one row and their container in final fields, with getRoot
 * returning the outer ConstraintLayout; ItemBinding nests one of these as its infoRow.
 */
package app.ui.binding6;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconRowBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout root;

  /**
   * root comes first and container last; both are ConstraintLayout, as the three icons share a
   * type, so argument order alone decides which view lands in which field.
   */
  public IconRowBinding(@NonNull final ConstraintLayout root,
      @NonNull final AppCompatImageView icon1, @NonNull final AppCompatImageView icon2,
      @NonNull final AppCompatImageView icon3, @NonNull final ConstraintLayout container) {
    this.root = root;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
