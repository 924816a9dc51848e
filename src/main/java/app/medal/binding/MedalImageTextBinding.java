/*
 * Groups the views of a medal image-and-text layout: a ConstraintLayout root, a background image,
 * a MedalImageView, and name, level and description text views. Every field is final and set only
 * by the constructor, which takes views already found and stores them without checks, so arguments
 * must follow the parameter order. getRoot returns the root for code written against ViewBinding.
 */
package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.module.medal.view.MedalImageView;

/** View binding implementation */
public final class MedalImageTextBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView ivBackground;

  @NonNull public final MedalImageView medalImage;

  @NonNull public final AppCompatTextView nameText;

  @NonNull public final AppCompatTextView levelText;

  @NonNull public final AppCompatTextView descText;

  public MedalImageTextBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackground,
      @NonNull MedalImageView medalImage,
      @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView levelText,
      @NonNull AppCompatTextView descText) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.medalImage = medalImage;
    this.nameText = nameText;
    this.levelText = levelText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
