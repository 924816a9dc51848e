/*
 * Groups the views of an avatar cell that layers an avatar, a title, an effect view and a loading
 * indicator inside a frame. Instances come only from the constructor, with views the caller has
 * already located, and getRoot returns the ConstraintLayout given as its first argument.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.effect.view.EffectView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * 特效头像 绑定类
 */
public final class EffectAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final EffectView effect;

  @NonNull
  public final QMUILoadingView loading;

  /**
   * Every field is final, so a binding stays tied to one set of views for its whole life.
   */
  public EffectAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frame, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView titleText, @NonNull EffectView effect,
      @NonNull QMUILoadingView loading) {
    this.rootView = rootView;
    this.frame = frame;
    this.avatar = avatar;
    this.titleText = titleText;
    this.effect = effect;
    this.loading = loading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
