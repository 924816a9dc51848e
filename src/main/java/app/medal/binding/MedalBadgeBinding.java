/*
 * Holds final references to a ConstraintLayout root, a background image, two text views and a
 * MedalView, set once by the constructor and read directly by callers. getRoot returns the root so
 * the binding works wherever a ViewBinding is expected. The constructor takes views that have
 * already been found and does not check them, so callers must pass them in its parameter order.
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
public final class MedalBadgeBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView ivBackground;

  @NonNull public final AppCompatTextView nameText;

  @NonNull public final AppCompatTextView countText;

  @NonNull public final MedalView medalView;

  public MedalBadgeBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView countText,
      @NonNull MedalView medalView) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.nameText = nameText;
    this.countText = countText;
    this.medalView = medalView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
