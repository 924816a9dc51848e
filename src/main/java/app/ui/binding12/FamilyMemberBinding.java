/*
 * Inflates the family-member list item and binds its avatar, throwing with the resource name when
 * the avatar is absent. The labeled block exits early on a missing view, leaving id set for the
 * message built after it.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class FamilyMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  public FamilyMemberBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_family_member, parent, false);
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // The cast fails if the iv_avatar view in this layout is not an AvatarView.
      AvatarView ivAvatar = (AvatarView) ViewFinder.findChildViewById(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout top element.
      return new FamilyMemberBinding((ConstraintLayout) rootView, ivAvatar);
    }
    // With a single lookup, id here is always R.id.iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
