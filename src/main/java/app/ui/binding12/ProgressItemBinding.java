/*
 * Collects the views of an item that shows an icon, an avatar, a progress bar and several text
 * labels inside a nested ConstraintLayout. Only the constructor builds it, from views the caller
 * has found. Each field is final, and getRoot returns the outer root.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * 进度条item绑定类
 */
public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final TextView hintText;

  /**
   * The outer rootView and the inner layout are both ConstraintLayout, and nameText, timeText and
   * countText share one type, so the compiler cannot catch these arguments given in the wrong
   * order.
   */
  public ProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull NetworkImageView avatar,
      @NonNull ConstraintLayout layout, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView countText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.icon = icon;
    this.avatar = avatar;
    this.layout = layout;
    this.progressBar = progressBar;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countText = countText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
