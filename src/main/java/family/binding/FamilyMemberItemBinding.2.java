/*
 * Holds a FamilyMemberView and an avatar image under a ConstraintLayout root. With no inflate or
 * bind here, callers look the views up themselves and pass them to the constructor, and getRoot
 * returns the root they supplied.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.view.FamilyMemberView;

public final class FamilyMemberItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyMemberView memberView;

  @NonNull
  public final AppCompatImageView avatarImage;

  public FamilyMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyMemberView memberView, @NonNull AppCompatImageView avatarImage) {
    this.rootView = rootView;
    this.memberView = memberView;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
