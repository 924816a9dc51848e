/*
 * Binds layout_family_member_view. inflate inflates it unattached, optionally adds it to parent
 * and passes the root to bind. bind resolves eight children and builds the holder only if all are
 * found, with one combined check that throws a NullPointerException naming the layout. Ids map to
 * fields as avatar_frame to avatarFrame, avatar_view to avatar, iv_family_manager to frameImage,
 * decor_iv to decorImage, level_view to levelView, tv_age_sex to signatureText, tv_name to
 * nameView and v_s_vip_level to svipLevelView.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class FamilyUserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView frameImage;

  @NonNull
  public final AppCompatImageView decorImage;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView signatureText;

  @NonNull
  public final UserNameTextView nameView;

  @NonNull
  public final UserSvipLevelView svipLevelView;

  public FamilyUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrame, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView frameImage, @NonNull AppCompatImageView decorImage,
      @NonNull UserLevelView levelView, @NonNull AppCompatTextView signatureText,
      @NonNull UserNameTextView nameView, @NonNull UserSvipLevelView svipLevelView) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.avatar = avatar;
    this.frameImage = frameImage;
    this.decorImage = decorImage;
    this.levelView = levelView;
    this.signatureText = signatureText;
    this.nameView = nameView;
    this.svipLevelView = svipLevelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** FamilyMemberView's content (layout_family_member_view). */
  @NonNull
  public static FamilyUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only lends layout params; attaching is explicit so the returned binding always wraps
    // the member view root, and attachToParent true requires parent to be non-null.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.layout_family_member_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyUserItemBinding bind(@NonNull View rootView) {
    // All eight lookups run before any check, so they all run even when an early view is missing,
    // and the message cannot say which one was absent.
    AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.avatar_frame);
    AvatarView avatar = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.avatar_view);
    AppCompatImageView frameImage = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.iv_family_manager);
    AppCompatImageView decorImage = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.decor_iv);
    UserLevelView levelView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.level_view);
    AppCompatTextView signatureText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_age_sex);
    UserNameTextView nameView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_name);
    UserSvipLevelView svipLevelView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.v_s_vip_level);
    // A single missing view fails the whole bind; no partial binding is ever returned.
    if (avatarFrame == null || avatar == null || frameImage == null || decorImage == null || levelView == null
        || signatureText == null || nameView == null || svipLevelView == null) {
      throw new NullPointerException("Missing required view in layout_family_member_view");
    }
    // Argument order must match the constructor: frame image before decor image, level before
    // signature, name before svip level.
    return new FamilyUserItemBinding((ConstraintLayout) rootView, avatarFrame, avatar, frameImage, decorImage, levelView,
        signatureText, nameView, svipLevelView);
  }
}
