package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;

/**
 * Holds a titled section with four QMUIFloatLayout rows inside one container.
 */
public final class PkFloatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final QMUIFloatLayout floatLayout1;

  @NonNull
  public final QMUIFloatLayout floatLayout2;

  @NonNull
  public final QMUIFloatLayout floatLayout3;

  @NonNull
  public final QMUIFloatLayout floatLayout4;

  /**
   * The four float layouts share a type and are matched only by position, 1 through 4; reordering
   * arguments moves content between rows.
   */
  public PkFloatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout container,
      @NonNull QMUIFloatLayout floatLayout1, @NonNull QMUIFloatLayout floatLayout2,
      @NonNull QMUIFloatLayout floatLayout3, @NonNull QMUIFloatLayout floatLayout4) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.floatLayout1 = floatLayout1;
    this.floatLayout2 = floatLayout2;
    this.floatLayout3 = floatLayout3;
    this.floatLayout4 = floatLayout4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
