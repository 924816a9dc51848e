/*
 * Keeps final references to the views of one headline layout, with a ConstraintLayout root
 * returned by getRoot; the constructor is the only place they are set.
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

public final class BasicHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final WeAnimView vBg;

  @NonNull
  public final AppCompatTextView vName;

  /**
   * Parameters arrive in a different order from the fields, with vBg third; btnPlay and vName are
   * both AppCompatTextView, so the compiler cannot catch them being swapped.
   */
  public BasicHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPlay, @NonNull WeAnimView vBg,
      @NonNull AvatarView ivAvatar, @NonNull AutoMarqueeTextView tvDesc,
      @NonNull AppCompatTextView vName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.vBg = vBg;
    this.vName = vName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
