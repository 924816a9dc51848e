/*
 * Groups final references to the views of one headline layout that carries two AvatarView fields,
 * ivAvatar and ivAvatar2, along with a WeAnimView, an AutoMarqueeTextView and two text views;
 * getRoot returns its ConstraintLayout root.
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

public final class SecondAvatarHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final WeAnimView headBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AvatarView ivAvatar2;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Two same-type pairs, ivAvatar with ivAvatar2 and btnPlay with tvName, can be swapped without a
   * compile error, so arguments must follow the declared order exactly.
   */
  public SecondAvatarHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPlay, @NonNull WeAnimView headBg,
      @NonNull AvatarView ivAvatar, @NonNull AvatarView ivAvatar2,
      @NonNull AutoMarqueeTextView tvDesc, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.headBg = headBg;
    this.ivAvatar = ivAvatar;
    this.ivAvatar2 = ivAvatar2;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
