package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.medal.view.MedalView;

/** View binding implementation */
public final class MedalViewItemBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView ivBackground;

  @NonNull public final AppCompatTextView nameText;

  @NonNull public final MedalView medalView;

  /**
   * Stores the four views as passed; no lookup or null check happens here.
   */
  public MedalViewItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatTextView nameText,
      @NonNull MedalView medalView) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.nameText = nameText;
    this.medalView = medalView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
