/*
 * Exposes a ConstraintLayout root, an ImageView icon and a platform Button as final fields, each
 * set once from a constructor argument. getRoot returns the root.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageButtonItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button button;

  /**
   * Button is a TextView subclass, not an ImageView, so passing icon and button in swapped order
   * does not compile.
   */
  public ImageButtonItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull Button button) {
    this.rootView = rootView;
    this.icon = icon;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
