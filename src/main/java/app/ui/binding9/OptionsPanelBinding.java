/*
 * Holds the views of a panel with a LinearLayout root: six nested row layouts, four labels, three
 * values, an icon, a divider view and an action button. The constructor only stores what it is
 * given. Nothing is inflated or looked up here, so the caller must resolve every view before
 * constructing.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.frame.commonui.widget.CommonButton;

public final class OptionsPanelBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView labelA;

  @NonNull
  public final AppCompatTextView labelB;

  @NonNull
  public final AppCompatTextView labelC;

  @NonNull
  public final AppCompatTextView labelD;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * There are three value views for four labels, so no valueX field pairs with labelD.
   */
  @NonNull
  public final AppCompatTextView valueA;

  @NonNull
  public final AppCompatTextView valueB;

  @NonNull
  public final AppCompatTextView valueC;

  @NonNull
  public final CommonButton actionButton;

  @NonNull
  public final LinearLayout rowA;

  @NonNull
  public final LinearLayout rowB;

  @NonNull
  public final LinearLayout rowC;

  @NonNull
  public final LinearLayout rowD;

  @NonNull
  public final LinearLayout rowMiddle;

  @NonNull
  public final LinearLayout rowTop;

  @NonNull
  public final View dividerView;

  /**
   * The parameters are grouped by type, not in field order: the button, divider and icon come
   * first, then the six row layouts, then four labels and three values. Swapping two arguments of
   * the same type compiles but binds the wrong view.
   */
  public OptionsPanelBinding(@NonNull final LinearLayout rootView,
      @NonNull final CommonButton actionButton, @NonNull final View dividerView,
      @NonNull final AppCompatImageView iconImage, @NonNull final LinearLayout rowA,
      @NonNull final LinearLayout rowB, @NonNull final LinearLayout rowC,
      @NonNull final LinearLayout rowD, @NonNull final LinearLayout rowMiddle,
      @NonNull final LinearLayout rowTop, @NonNull final AppCompatTextView labelA,
      @NonNull final AppCompatTextView labelB, @NonNull final AppCompatTextView labelC,
      @NonNull final AppCompatTextView labelD, @NonNull final AppCompatTextView valueA,
      @NonNull final AppCompatTextView valueB, @NonNull final AppCompatTextView valueC) {
    this.rootView = rootView;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
    this.iconImage = iconImage;
    this.valueA = valueA;
    this.valueB = valueB;
    this.valueC = valueC;
    this.actionButton = actionButton;
    this.rowA = rowA;
    this.rowB = rowB;
    this.rowC = rowC;
    this.rowD = rowD;
    this.rowMiddle = rowMiddle;
    this.rowTop = rowTop;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
