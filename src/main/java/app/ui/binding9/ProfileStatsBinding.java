package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Has a LinearLayout root with five rows and five labels. ProfileHeaderBinding nests this binding,
 * so its root lies inside the header's view tree.
 */
public final class ProfileStatsBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView fansLabel;

  @NonNull
  public final AppCompatTextView followLabel;

  @NonNull
  public final AppCompatTextView giftLabel;

  @NonNull
  public final AppCompatTextView levelLabel;

  @NonNull
  public final AppCompatTextView likesLabel;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowTwo;

  /**
   * The rows are given in numeric order, but the fields are declared in another order. All five
   * labels share a type, so keep the arguments matched by name.
   */
  public ProfileStatsBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout rowOne, @NonNull final LinearLayout rowTwo,
      @NonNull final LinearLayout rowThree, @NonNull final LinearLayout rowFour,
      @NonNull final LinearLayout rowFive, @NonNull final AppCompatTextView fansLabel,
      @NonNull final AppCompatTextView followLabel, @NonNull final AppCompatTextView giftLabel,
      @NonNull final AppCompatTextView levelLabel, @NonNull final AppCompatTextView likesLabel) {
    this.rootView = rootView;
    this.fansLabel = fansLabel;
    this.followLabel = followLabel;
    this.giftLabel = giftLabel;
    this.levelLabel = levelLabel;
    this.likesLabel = likesLabel;
    this.rowOne = rowOne;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
