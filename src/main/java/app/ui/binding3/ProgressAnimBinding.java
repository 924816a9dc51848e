/*
 * References the views of a ConstraintLayout that combines an icon, a QMUIProgressBar and a
 * WeAnimView, all fixed at construction in final fields. getRoot returns the ConstraintLayout.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public final class ProgressAnimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final WeAnimView animView;
  @NonNull
  public final AppCompatImageView iconImage;
  @NonNull
  public final QMUIProgressBar progressBar;

  /**
   * The animation view is the last argument, although its field is declared first. The three child
   * views have different types, so passing them in the wrong order fails to compile.
   */
  public ProgressAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull QMUIProgressBar progressBar,
      @NonNull WeAnimView animView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.animView = animView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
