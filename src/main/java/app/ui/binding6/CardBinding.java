/*
 * Holds typed references to one card's views, an icon, an image, three labels and an inner
 * container, so callers reach them without lookups; getRoot returns the outermost
 * ConstraintLayout.
 */
package app.ui.binding6;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class CardBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Arguments go in this order, not field order: root is fifth and container sixth, and both are
   * ConstraintLayout, as the three labels share a type, so a swapped pair still compiles but binds
   * the wrong view.
   */
  public CardBinding(@NonNull final AppCompatImageView icon,
      @NonNull final AppCompatTextView label1, @NonNull final AppCompatTextView label2,
      @NonNull final AppCompatTextView label3, @NonNull final ConstraintLayout root,
      @NonNull final ConstraintLayout container, @NonNull final NetworkImageView image) {
    this.root = root;
    this.label1 = label1;
    this.image = image;
    this.label2 = label2;
    this.label3 = label3;
    this.icon = icon;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
