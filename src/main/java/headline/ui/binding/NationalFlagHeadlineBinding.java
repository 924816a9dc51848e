/*
 * Binds one headline layout by inflating it into any ViewGroup and resolving nine required
 * children by ID. inflate attaches the root to the parent, checks each child in a fixed order and
 * casts it to its expected class. It then builds the binding from every found view except
 * cl_right_content. Unlike LotteryHeadlineBinding it keeps clLeftContent, and it types the right
 * icon as a NetworkImageView and the name as a UserNameTextView. The first child not found aborts
 * with a NullPointerException naming its resource.
 */
package headline.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.headline.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class NationalFlagHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final ConstraintLayout clLeftContent;

  @NonNull
  public final WeAnimView headBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final NetworkImageView ivNationalFlag;

  @NonNull
  public final NetworkImageView ivRightIcon;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final UserNameTextView tvName;

  /**
   * ivNationalFlag and ivRightIcon are both NetworkImageView, so swapping their arguments compiles
   * but binds the wrong images; the order must match the declaration.
   */
  public NationalFlagHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPlay, @NonNull ConstraintLayout clLeftContent,
      @NonNull WeAnimView headBg, @NonNull AvatarView ivAvatar,
      @NonNull NetworkImageView ivNationalFlag, @NonNull NetworkImageView ivRightIcon,
      @NonNull AutoMarqueeTextView tvDesc, @NonNull UserNameTextView tvName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.clLeftContent = clLeftContent;
    this.headBg = headBg;
    this.ivAvatar = ivAvatar;
    this.ivNationalFlag = ivNationalFlag;
    this.ivRightIcon = ivRightIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NationalFlagHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so this returns the layout's root, given layout params from the
    // parent, and the next line attaches it. A lookup that fails later leaves the root attached.
    View root = inflater.inflate(R.layout.layout_common_global_headline, parent, false);
    parent.addView(root);
    // id is updated before each lookup so the error path can report exactly which ID was missing.
    int id;
    // Any break jumps past the return to the error path below; the return is reached only when all
    // nine lookups produced a view.
    missingId: {
      id = R.id.btn_play;
      // A view found under the ID but of a different class throws ClassCastException here, not the
      // missing-view error; the same holds for each cast below.
      AppCompatTextView btnPlay = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.cl_left_content;
      ConstraintLayout clLeftContent = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (clLeftContent == null) {
        break missingId;
      }

      // The right container only has to be present; it is not kept.
      id = R.id.cl_right_content;
      ConstraintLayout clRightContent = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (clRightContent == null) {
        break missingId;
      }

      id = R.id.head_bg;
      WeAnimView headBg = (WeAnimView) ViewFinder.findChildViewById(id, root);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewFinder.findChildViewById(id, root);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_national_flag;
      NetworkImageView ivNationalFlag = (NetworkImageView) ViewFinder.findChildViewById(id, root);
      if (ivNationalFlag == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      NetworkImageView ivRightIcon = (NetworkImageView) ViewFinder.findChildViewById(id, root);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AutoMarqueeTextView tvDesc = (AutoMarqueeTextView) ViewFinder.findChildViewById(id, root);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView tvName = (UserNameTextView) ViewFinder.findChildViewById(id, root);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new NationalFlagHeadlineBinding((ConstraintLayout) root, btnPlay, clLeftContent,
          headBg, ivAvatar, ivNationalFlag, ivRightIcon, tvDesc, tvName);
    }
    // Example: if the first five lookups succeed and iv_national_flag returns null, id is
    // R.id.iv_national_flag and the message ends with that ID's full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
