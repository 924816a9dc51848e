/*
 * Bundles a ConstraintLayout root with two inner ConstraintLayouts, two buttons, a title text view
 * and a RecyclerView, all final and fixed at construction; getRoot returns the outer root.
 */
package app.ui.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final CommonButton firstButton;

  @NonNull
  public final CommonButton secondButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments differ from field order: recyclerView comes fourth and titleText sits between the
   * two buttons. rootView, layout and secondLayout are all ConstraintLayouts, so a swap among them
   * compiles without error.
   */
  public ButtonListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout secondLayout, @NonNull RecyclerView recyclerView,
      @NonNull CommonButton firstButton, @NonNull AppCompatTextView titleText,
      @NonNull CommonButton secondButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.secondLayout = secondLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
