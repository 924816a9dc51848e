package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Groups a title, two dividers and four score rows, each row itself a nested item binding with its
 * own label and number.
 */
public final class ScoreRowsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScoreItemBinding leftRow;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final ScoreItemBinding middleRow;

  @NonNull
  public final ScoreItemBinding rightRow;

  @NonNull
  public final ScoreItemBinding bottomRow;

  @NonNull
  public final View footerDivider;

  /**
   * The argument order differs from the field order; keep callers matched to these parameter
   * positions.
   */
  public ScoreRowsBinding(@NonNull ConstraintLayout rootView, @NonNull ScoreItemBinding leftRow,
      @NonNull AppCompatTextView titleText, @NonNull View divider,
      @NonNull ScoreItemBinding middleRow, @NonNull ScoreItemBinding rightRow,
      @NonNull ScoreItemBinding bottomRow, @NonNull View footerDivider) {
    this.rootView = rootView;
    this.leftRow = leftRow;
    this.titleText = titleText;
    this.divider = divider;
    this.middleRow = middleRow;
    this.rightRow = rightRow;
    this.bottomRow = bottomRow;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
