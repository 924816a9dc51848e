/*
 * Binds the item_family_mini_friend layout: its root ConstraintLayout and the single avatar_iv
 * network image, found by id after inflation.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatarIv;

  public AvatarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatarIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
  /** A friend's avatar in the family card (item_family_mini_friend). */
  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterward only when attachToParent is true; a null parent with
    // that flag set fails at addView.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_mini_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    NetworkImageView avatarIv = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.avatar_iv);
    if (avatarIv == null) {
      // The message carries the root view's string form rather than the name of the missing id.
      throw new NullPointerException("Missing required view in " + rootView);
    }
    // The root must be a ConstraintLayout or this cast throws.
    return new AvatarItemBinding((ConstraintLayout) rootView, avatarIv);
  }
}
