/*
 * Binds the coin breakdown block of layout_recharge_history_coin_detail, taking a view that is
 * already inflated; ProfileHeaderBinding.bind is one caller that passes it in. It looks up five
 * row layouts and five text views by id, and rows pair with texts by id stem: base, event
 * giveaway, first charge bonus, fixed bonus and svip bonus. There is no inflate method, so it
 * works only on a view obtained elsewhere.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.wallet.R;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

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
   * The constructor takes the five rows first and then the five labels, in the same one-to-five
   * order that bind uses.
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

  /** Binds a recharge record's coin breakdown (wallet layout_recharge_history_coin_detail). */
  @NonNull
  public static ProfileStatsBinding bind(@NonNull View rootView) {
    // Rows are numbered in lookup order: rowOne is layout_base_coin, rowTwo is
    // layout_event_giveaway, rowThree is layout_first_charge_bonus, rowFour is layout_fixed_bonus
    // and rowFive is layout_svip_bonus.
    LinearLayout rowOne = ViewBindings.findChildViewById(rootView, R.id.layout_base_coin);
    LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, R.id.layout_event_giveaway);
    LinearLayout rowThree = ViewBindings.findChildViewById(rootView, R.id.layout_first_charge_bonus);
    LinearLayout rowFour = ViewBindings.findChildViewById(rootView, R.id.layout_fixed_bonus);
    LinearLayout rowFive = ViewBindings.findChildViewById(rootView, R.id.layout_svip_bonus);
    // Label names do not match the ids: fansLabel is tv_base_count, followLabel is
    // tv_event_giveaway, giftLabel is tv_first_charge_bonus, levelLabel is tv_fixed_bonus and
    // likesLabel is tv_svip_bonus. Each label shares its id stem with the row in the same
    // position.
    AppCompatTextView fansLabel = ViewBindings.findChildViewById(rootView, R.id.tv_base_count);
    AppCompatTextView followLabel = ViewBindings.findChildViewById(rootView, R.id.tv_event_giveaway);
    AppCompatTextView giftLabel = ViewBindings.findChildViewById(rootView, R.id.tv_first_charge_bonus);
    AppCompatTextView levelLabel = ViewBindings.findChildViewById(rootView, R.id.tv_fixed_bonus);
    AppCompatTextView likesLabel = ViewBindings.findChildViewById(rootView, R.id.tv_svip_bonus);
    // A missing id throws with this layout's name. When bind is reached from
    // ProfileHeaderBinding.bind, the exception propagates out of that outer bind.
    if (rowOne == null || rowTwo == null || rowThree == null || rowFour == null || rowFive == null || fansLabel == null
        || followLabel == null || giftLabel == null || levelLabel == null || likesLabel == null) {
      throw new NullPointerException("Missing required view in layout_recharge_history_coin_detail");
    }
    // The cast requires the included layout's root to be a LinearLayout.
    return new ProfileStatsBinding((LinearLayout) rootView, rowOne, rowTwo, rowThree, rowFour, rowFive,
        fansLabel, followLabel, giftLabel, levelLabel, likesLabel);
  }
}
