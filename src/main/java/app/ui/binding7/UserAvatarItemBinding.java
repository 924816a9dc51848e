/*
 * Inflates and binds one blacklist row, a NetworkImageView, an ImageView and a UserNameTextView
 * under a ConstraintLayout root. inflate creates the row and adds it to parent when asked. It then
 * looks up the three children by id and throws if any is missing.
 */
package app.ui.binding7;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

import androidx.viewbinding.ViewBinding;

public final class UserAvatarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final UserNameTextView nameText;

  public UserAvatarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull UserNameTextView nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  /** Inflates and binds one blacklist row (setting layout layout_black_list). */
  @NonNull
  public static UserAvatarItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView attaches the row exactly once;
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(com.lanlatix.weparty.setting.R.layout.layout_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    NetworkImageView avatarImage = root.findViewById(com.lanlatix.weparty.setting.R.id.iv_avatar);
    // badgeImage is the view with id iv_remove, avatarImage is iv_avatar and nameText is tv_name.
    ImageView badgeImage = root.findViewById(com.lanlatix.weparty.setting.R.id.iv_remove);
    UserNameTextView nameText = root.findViewById(com.lanlatix.weparty.setting.R.id.tv_name);
    // This check runs after the optional addView, so a missing id can throw with the row already
    // added to parent.
    if (avatarImage == null || badgeImage == null || nameText == null) {
      throw new NullPointerException("Missing required view in layout_black_list");
    }
    return new UserAvatarItemBinding((ConstraintLayout) root, avatarImage, badgeImage, nameText);
  }

}
