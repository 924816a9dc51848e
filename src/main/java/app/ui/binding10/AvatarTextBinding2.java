/*
 * Pairs a ConstraintLayout root with an AvatarView and one AppCompatTextView, holding each in a
 * final field set once by the constructor. Nothing here inflates or searches a layout, so the
 * caller must pass views it has already found; getRoot returns the root.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;

public final class AvatarTextBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatTextView nameText;

  public AvatarTextBinding2(@NonNull ConstraintLayout root, @NonNull AvatarView avatarView,
      @NonNull AppCompatTextView nameText) {
    this.root = root;
    this.avatarView = avatarView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
