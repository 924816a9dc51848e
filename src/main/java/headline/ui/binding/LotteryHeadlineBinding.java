/*
 * Binds one headline layout by inflating it into a BaseHeadlineView and resolving its children.
 * inflate adds the new root to the parent, then looks up each required child by ID in a fixed
 * order and casts it to its expected class. Only when every lookup succeeds does it build the
 * binding, whose final fields keep the views it found. The first child that is not found ends the
 * attempt with a NullPointerException naming its resource.
 */
package headline.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.headline.R;
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView;

public final class LotteryHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final WeAnimView headBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  public LotteryHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPlay, @NonNull WeAnimView headBg,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivRightIcon,
      @NonNull AutoMarqueeTextView tvDesc, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.headBg = headBg;
    this.ivAvatar = ivAvatar;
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
  public static LotteryHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable BaseHeadlineView parent) {
    // With attachToRoot false, the call returns the layout's own root rather than the parent,
    // while still using the parent to build the layout params; the root is then attached by hand
    // on the next line.
    View root = inflater.inflate(R.layout.layout_lottery_common_global_headline, parent, false);
    // The root is attached before any lookup, so if a required child is missing the exception is
    // thrown with the root already inside the parent.
    parent.addView(root);
    // id is set before every lookup, so when the block is left early it holds the ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_play;
      // A view found under this ID but of another class fails the cast with ClassCastException
      // instead of taking the missing-view path.
      AppCompatTextView btnPlay = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
      if (btnPlay == null) {
        break missingId;
      }

      // The content containers only have to be present; they are not kept.
      id = R.id.cl_left_content;
      ConstraintLayout clLeftContent = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (clLeftContent == null) {
        break missingId;
      }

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

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = (ImageView) ViewFinder.findChildViewById(id, root);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AutoMarqueeTextView tvDesc = (AutoMarqueeTextView) ViewFinder.findChildViewById(id, root);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
      if (tvName == null) {
        break missingId;
      }

      // This return is reached only after all eight lookups succeed; the cast requires the
      // layout's top-level element to be a ConstraintLayout.
      return new LotteryHeadlineBinding((ConstraintLayout) root, btnPlay, headBg, ivAvatar,
          ivRightIcon, tvDesc, tvName);
    }
    // Example: if every lookup through iv_right_icon succeeds but tv_desc returns null, id still
    // equals R.id.tv_desc, so the message ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
