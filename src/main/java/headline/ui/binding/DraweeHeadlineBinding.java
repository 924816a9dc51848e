/*
 * Holds final references to the views of one headline layout whose root ConstraintLayout is
 * returned by getRoot; its tvDesc field is an AutoMarqueeDraweeTextView rather than the
 * AutoMarqueeTextView the sibling bindings use.
 */
package headline.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeDraweeTextView;
import com.lanlatix.frame.effect.view.WeAnimView;

public final class DraweeHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final WeAnimView headBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AutoMarqueeDraweeTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * btnPlay and tvName share the AppCompatTextView type, so their argument positions must be kept
   * straight by hand; each reference is assigned once here and never changed.
   */
  public DraweeHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPlay, @NonNull WeAnimView headBg,
      @NonNull AvatarView ivAvatar, @NonNull AutoMarqueeDraweeTextView tvDesc,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.headBg = headBg;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
