/*
 * Keeps references to a ConstraintLayout root and three children: a plain View background, a
 * NetworkImageView image and a MarqueeTextView title. It stores the views passed to it and returns
 * the root from getRoot.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.MarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class MarqueeImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 背景
   */
  @NonNull
  public final View background;

  /**
   * 图标
   */
  @NonNull
  public final NetworkImageView image;

  /**
   * 标题
   */
  @NonNull
  public final MarqueeTextView title;

  /**
   * background is typed as plain View, so any of the other arguments would also satisfy it at
   * compile time; only the argument order keeps them apart.
   */
  public MarqueeImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull NetworkImageView image, @NonNull MarqueeTextView title) {
    this.rootView = rootView;
    this.background = background;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
