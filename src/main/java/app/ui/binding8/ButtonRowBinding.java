package app.ui.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

import androidx.viewbinding.ViewBinding;

/**
 * A row of a button, an icon and three text views under one root.
 */
public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton actionButton;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * The icon precedes the price text here, the reverse of the field order. The three text views
   * share a type, so swapped arguments still compile.
   */
  public ButtonRowBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton actionButton,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.priceText = priceText;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
