/*
 * Holds typed references to a ConstraintLayout root and its image and title views, all handed in
 * through the constructor. getRoot returns that root; with no inflate or bind here, the caller
 * must supply the child views itself.
 */
package layout.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final AppCompatImageView image;
  @NonNull public final AppCompatTextView title;

  public ImageTextBinding(
          @NonNull ConstraintLayout root,
          @NonNull AppCompatImageView image,
          @NonNull AppCompatTextView title) {
    this.root = root;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
