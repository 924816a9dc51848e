/*
 * Wraps one row of layout_invite_friend_item. inflate builds the row and hands it to bind, which
 * looks up the avatar, invite button, name and message views and builds the holder. All four
 * lookups run before a single null check, so a missing view raises one NullPointerException that
 * names the layout but not the id.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class FamilyApplyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final CommonButton inviteBtn;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView messageText;

  public FamilyApplyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull CommonButton inviteBtn,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.inviteBtn = inviteBtn;
    this.nameText = nameText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** A friend in the invite dialog (layout_invite_friend_item). */
  @NonNull
  public static FamilyApplyItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the returned view is the row itself, not parent; adding
    // happens explicitly below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.layout_invite_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyApplyItemBinding bind(@NonNull View rootView) {
    // Ids map to fields as avatar_view to avatarView, invite_btn to inviteBtn, name_tv to nameText
    // and cur_msg to messageText.
    AvatarView avatarView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.avatar_view);
    CommonButton inviteBtn = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.invite_btn);
    AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.name_tv);
    AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.cur_msg);
    if (avatarView == null || inviteBtn == null || nameText == null || messageText == null) {
      throw new NullPointerException("Missing required view in layout_invite_friend_item");
    }
    // The cast requires the row root to be a ConstraintLayout, otherwise a ClassCastException is
    // thrown.
    return new FamilyApplyItemBinding((ConstraintLayout) rootView, avatarView, inviteBtn, nameText, messageText);
  }
}
