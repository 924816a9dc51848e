/*
 * Holds final references to the views of one headline layout whose root is a ConstraintLayout: an
 * AnimView, a WeAnimView, two NetworkImageView images and three AppCompatTextView texts. The
 * constructor sets each reference once and nothing reassigns it, and getRoot returns the root so
 * the binding can be handled like any other ViewBinding.
 */
package headline.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.tencent.qgame.animplayer.AnimView;

public final class AnimHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimView ivBgMp4;

  @NonNull
  public final AppCompatTextView ivType;

  @NonNull
  public final WeAnimView vBg;

  @NonNull
  public final NetworkImageView vImageLeft;

  @NonNull
  public final NetworkImageView vImageRight;

  @NonNull
  public final AppCompatTextView vTextTitle;

  @NonNull
  public final AppCompatTextView vTextValue;

  /**
   * The two NetworkImageView parameters share a type, and so do the three AppCompatTextView ones,
   * so swapping vImageLeft and vImageRight still compiles; arguments must follow this exact order.
   */
  public AnimHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView ivBgMp4,
      @NonNull AppCompatTextView ivType, @NonNull WeAnimView vBg,
      @NonNull NetworkImageView vImageLeft, @NonNull NetworkImageView vImageRight,
      @NonNull AppCompatTextView vTextTitle, @NonNull AppCompatTextView vTextValue) {
    this.rootView = rootView;
    this.ivBgMp4 = ivBgMp4;
    this.ivType = ivType;
    this.vBg = vBg;
    this.vImageLeft = vImageLeft;
    this.vImageRight = vImageRight;
    this.vTextTitle = vTextTitle;
    this.vTextValue = vTextValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
