/*
 * Holds the seven views of a loading layout in final fields that only the constructor sets, and
 * getRoot returns the outer ConstraintLayout as the view to attach.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * This class holds a reference to the views declared within its respective layout xml.
 */
public final class AnimLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final WeAnimView animView;

  /**
   * secondAnimView has the same type as animView, so only the argument position at construction
   * decides which one lands in each field.
   */
  @NonNull
  public final WeAnimView secondAnimView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final QMUILoadingView loadingView;

  /**
   * Only stores references and looks nothing up, so the caller must pass every view from the same
   * inflated tree, in this parameter order.
   */
  public AnimLoadingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull WeAnimView animView,
      @NonNull WeAnimView secondAnimView, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView titleText, @NonNull QMUILoadingView loadingView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.animView = animView;
    this.secondAnimView = secondAnimView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns rootLayout rather than contentLayout, so the outermost view is the one a parent or
    // adapter receives.
    return rootLayout;
  }
}
