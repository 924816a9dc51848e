/*
 * Holds a ConstraintLayout root, a NetworkImageView, a UserNameTextView, a title text and four
 * nested RewardItemBinding objects, each in a final field set by the constructor. The nested
 * bindings carry their own views, so code reaches a reward's children through itemOne to itemFour
 * rather than through this class.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class UserCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView coverImage;

  @NonNull
  public final UserNameTextView userNameView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RewardItemBinding itemOne;

  @NonNull
  public final RewardItemBinding itemTwo;

  @NonNull
  public final RewardItemBinding itemThree;

  @NonNull
  public final RewardItemBinding itemFour;

  /**
   * The four RewardItemBinding parameters are positional: swapping two of them compiles and only
   * shows as data landing in the wrong slot.
   */
  public UserCardBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView coverImage,
      @NonNull UserNameTextView userNameView, @NonNull AppCompatTextView titleText,
      @NonNull RewardItemBinding itemOne, @NonNull RewardItemBinding itemTwo,
      @NonNull RewardItemBinding itemThree, @NonNull RewardItemBinding itemFour) {
    this.root = root;
    this.coverImage = coverImage;
    this.userNameView = userNameView;
    this.titleText = titleText;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
