/*
 * Bundles the views of a medal card: a ConstraintLayout root, a background image, name, level and
 * description text views, and a MedalView. The constructor stores each argument in a final field
 * with no checks, so the caller supplies views already found, in parameter order. getRoot exposes
 * the root for code written against ViewBinding, and the other fields are read directly.
 */
package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.medal.view.MedalView;

/** View binding implementation */
public final class MedalCardBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView ivBackground;

  @NonNull public final AppCompatTextView nameText;

  @NonNull public final AppCompatTextView levelText;

  @NonNull public final AppCompatTextView descText;

  @NonNull public final MedalView medalView;

  public MedalCardBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView levelText,
      @NonNull AppCompatTextView descText,
      @NonNull MedalView medalView) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.nameText = nameText;
    this.levelText = levelText;
    this.descText = descText;
    this.medalView = medalView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
