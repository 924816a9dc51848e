/*
 * Holds final references to the views of one headline layout: btnPlay, a WeAnimView, an
 * AvatarView, an AutoMarqueeTextView and tvName, under a ConstraintLayout root that getRoot
 * returns.
 */
package headline.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.effect.view.WeAnimView;

public final class PlainHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final WeAnimView headBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Each field is written once here; btnPlay and tvName share a type, so a call that swaps them
   * still compiles and binds the wrong text views.
   */
  public PlainHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPlay, @NonNull WeAnimView headBg,
      @NonNull AvatarView ivAvatar, @NonNull AutoMarqueeTextView tvDesc,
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
