package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.module.medal.view.MedalImageView;

/** View binding implementation */
public final class MedalImageItemBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns this same instance.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView ivIcon;

  @NonNull public final MedalImageView ivMedal;

  @NonNull public final AppCompatTextView tvName;

  @NonNull public final View divider;

  /**
   * Holds views already looked up by the caller; none are checked for null here despite the
   * annotations.
   */
  public MedalImageItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon,
      @NonNull MedalImageView ivMedal,
      @NonNull AppCompatTextView tvName,
      @NonNull View divider) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMedal = ivMedal;
    this.tvName = tvName;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
