/*
 * Holds typed references to a ConstraintLayout root with a network image view, a button and three
 * text views. The constructor only stores what it is given, and getRoot returns the root so the
 * whole group can be attached as one unit.
 */
package layout.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class ProfileBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final NetworkImageView avatar;
  @NonNull public final CommonButton button;
  @NonNull public final AppCompatTextView nameText;
  @NonNull public final AppCompatTextView infoText;
  @NonNull public final AppCompatTextView actionText;

  /**
   * The three AppCompatTextView parameters share one type, so swapping nameText, infoText or
   * actionText compiles but binds the wrong views.
   */
  public ProfileBinding(
          @NonNull ConstraintLayout root,
          @NonNull NetworkImageView avatar,
          @NonNull CommonButton button,
          @NonNull AppCompatTextView nameText,
          @NonNull AppCompatTextView infoText,
          @NonNull AppCompatTextView actionText) {
    this.root = root;
    this.avatar = avatar;
    this.button = button;
    this.nameText = nameText;
    this.infoText = infoText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
