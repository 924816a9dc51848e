package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Holds an avatar image next to a name text.
 */
public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final NetworkImageView avatarImage;
  @NonNull
  public final AppCompatTextView nameText;

  /**
   * The name text comes first here, and the avatar image comes last.
   */
  public ImageTextBinding(@NonNull AppCompatTextView nameText,
      @NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatarImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
