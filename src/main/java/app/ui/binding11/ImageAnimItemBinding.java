/*
 * Holds a ConstraintLayout root together with an image, a LinearLayoutCompat container and a
 * WeAnimView, so item code can reach each one by field. The views come ready-made from the caller.
 * The constructor stores them in final fields, and getRoot gives back the root for
 * ViewBinding-based helpers.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;

public final class ImageAnimItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 图片
   */
  @NonNull
  public final AppCompatImageView image;

  /**
   * 容器
   */
  @NonNull
  public final LinearLayoutCompat container;

  /**
   * 动画
   */
  @NonNull
  public final WeAnimView animView;

  /**
   * Arguments follow the field order image, container, animView, and nothing is checked beyond
   * their declared types.
   */
  public ImageAnimItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull LinearLayoutCompat container, @NonNull WeAnimView animView) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.animView = animView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
