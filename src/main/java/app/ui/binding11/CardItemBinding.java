package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for a card item with a cover image, icon, label and two plain views stored as line1 and
 * line2.
 */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 封面
   */
  @NonNull
  public final NetworkImageView cover;

  /**
   * 图标
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * 标签
   */
  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * line1 and line2 are both typed as View, so passing them in the wrong order still compiles and
   * silently swaps them.
   */
  public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView cover,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView label, @NonNull View line1,
      @NonNull View line2) {
    this.rootView = rootView;
    this.cover = cover;
    this.icon = icon;
    this.label = label;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
