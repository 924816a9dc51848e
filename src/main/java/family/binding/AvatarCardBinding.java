package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for an avatar card with an image, name text and an inner content layout.
 */
public final class AvatarCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView nameText;

  public AvatarCardBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout contentLayout2,
      @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    // The second layout argument is stored; the first is accepted but never kept.
    this.contentLayout = contentLayout2;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
