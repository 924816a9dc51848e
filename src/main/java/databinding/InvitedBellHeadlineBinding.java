package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

/**
 * The views of the room layout layout_invited_bell_headline_view (the invited-bell headline card:
 * the inviter's avatar, the room line, the scrolling invitation and the countdown) under the names
 * InvitedBellHeadlineLayout and the invite guide dialog use.
 */
public final class InvitedBellHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final NetworkImageView ivAvatar;
  @NonNull
  public final android.widget.TextView labelText;
  @NonNull
  public final AutoMarqueeTextView marqueeText;
  @NonNull
  public final android.widget.TextView tvCountdown;

  private InvitedBellHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivAvatar,
      @NonNull android.widget.TextView labelText, @NonNull AutoMarqueeTextView marqueeText,
      @NonNull android.widget.TextView tvCountdown) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.labelText = labelText;
    this.marqueeText = marqueeText;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitedBellHeadlineBinding bind(@NonNull View rootView) {
    int id = R.id.iv_avatar;
    NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar != null) {
      id = R.id.title_tv;
      android.widget.TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText != null) {
        id = R.id.desc_tv;
        AutoMarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
        if (marqueeText != null) {
          id = R.id.tv_countdown;
          android.widget.TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
          if (tvCountdown != null) {
            return new InvitedBellHeadlineBinding((ConstraintLayout) rootView, ivAvatar, labelText, marqueeText, tvCountdown);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
