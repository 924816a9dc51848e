/*
 * Holds a ConstraintLayout root with three images, two nested ConstraintLayout panels, a plain
 * View and a title text, all passed in by the caller. The constructor only copies them into final
 * fields, and getRoot returns the outer layout.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PkSideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView topIcon;

  @NonNull
  public final AppCompatImageView bottomIcon;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Three parameters share AppCompatImageView and two share ConstraintLayout, so only the caller,
   * not the compiler, can keep them in the right slots.
   */
  public PkSideBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView topIcon, @NonNull AppCompatImageView bottomIcon,
      @NonNull ConstraintLayout leftPanel, @NonNull ConstraintLayout rightPanel,
      @NonNull View divider, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
