/*
 * Holds references to three views, a ConstraintLayout root, a NetworkImageView and a text view, in
 * final fields set once by the constructor, and hands back the root through getRoot.
 */
package app.ui.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView networkImage;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Parameters come in a different order from the fields, with nameText first and rootView second,
   * so callers must pass them in this order.
   */
  public AvatarNameBinding(@NonNull AppCompatTextView nameText,
      @NonNull ConstraintLayout rootView, @NonNull NetworkImageView networkImage) {
    this.rootView = rootView;
    this.networkImage = networkImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
