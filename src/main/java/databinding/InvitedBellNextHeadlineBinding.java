package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

/**
 * The views of the room layout layout_invited_bell_common_headline_view (the next invite bell's
 * headline in the room close dialog: the inviter's avatar, the room line and the scrolling
 * invitation) under the names RoomCloseTipDialog uses.
 */
public final class InvitedBellNextHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final NetworkImageView ivAvatar;
  @NonNull
  public final TextView caption;
  @NonNull
  public final AutoMarqueeTextView marquee;

  private InvitedBellNextHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivAvatar,
      @NonNull TextView caption, @NonNull AutoMarqueeTextView marquee) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.caption = caption;
    this.marquee = marquee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitedBellNextHeadlineBinding bind(@NonNull View rootView) {
    int id = R.id.iv_avatar;
    NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar != null) {
      id = R.id.title_tv;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption != null) {
        id = R.id.desc_tv;
        AutoMarqueeTextView marquee = ViewBindings.findChildViewById(rootView, id);
        if (marquee != null) {
          return new InvitedBellNextHeadlineBinding((ConstraintLayout) rootView, ivAvatar, caption, marquee);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
