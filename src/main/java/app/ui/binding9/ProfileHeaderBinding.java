/*
 * Binds one row of layout_recharge_history_item. inflate creates the row, and bind resolves
 * thirteen children by id. bind also binds the included coin breakdown through
 * ProfileStatsBinding.bind, so the result nests a second binding in statsBlock. A missing view
 * stops the process with a NullPointerException before construction, and the row's root must be a
 * ConstraintLayout.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.wallet.R;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileHeaderBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bioText;

  @NonNull
  public final AppCompatTextView followText;

  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView likesText;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final ImageView avatarImage;

  /**
   * statsBlock is a binding, not a view. Its root is the view found under layout_coin_detail,
   * reachable through statsBlock.getRoot().
   */
  @NonNull
  public final ProfileStatsBinding statsBlock;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final AppCompatTextView fansText;

  @NonNull
  public final AppCompatTextView tagText;

  public ProfileHeaderBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout layout, @NonNull final ImageView avatarImage,
      @NonNull final ProfileStatsBinding statsBlock, @NonNull final View separatorTop,
      @NonNull final View separatorBottom, @NonNull final AppCompatTextView bioText,
      @NonNull final AppCompatTextView followText, @NonNull final AppCompatTextView idText,
      @NonNull final AppCompatTextView likesText, @NonNull final AppCompatTextView levelText,
      @NonNull final AppCompatTextView nameText, @NonNull final AppCompatTextView fansText,
      @NonNull final AppCompatTextView tagText) {
    this.rootView = rootView;
    this.bioText = bioText;
    this.followText = followText;
    this.idText = idText;
    this.layout = layout;
    this.likesText = likesText;
    this.levelText = levelText;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.statsBlock = statsBlock;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.fansText = fansText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates a recharge record row (wallet layout_recharge_history_item). */
  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // As in ImageCardBinding, the row is inflated against parent so it gets layout params, but it
    // is not attached. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_recharge_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Field names do not follow the ids here: layout is cl_reason, avatarImage is iv_coin, idText
    // is tv_coin_count, nameText is tv_balance, tagText is tv_time and bioText is
    // tv_recharge_status.
    ConstraintLayout layout = ViewBindings.findChildViewById(rootView, R.id.cl_reason);
    ImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.iv_coin);
    // This is kept as a plain View and null-checked with the rest before it goes to
    // ProfileStatsBinding.bind, which casts it to a LinearLayout.
    View statsView = ViewBindings.findChildViewById(rootView, R.id.layout_coin_detail);
    View separatorTop = ViewBindings.findChildViewById(rootView, R.id.line1);
    View separatorBottom = ViewBindings.findChildViewById(rootView, R.id.line2);
    AppCompatTextView bioText = ViewBindings.findChildViewById(rootView, R.id.tv_recharge_status);
    // followText is tv_pay_order_id and fansText further down is tv_pay_order_number; likesText is
    // tv_reason and levelText is tv_recharge_by.
    AppCompatTextView followText = ViewBindings.findChildViewById(rootView, R.id.tv_pay_order_id);
    AppCompatTextView idText = ViewBindings.findChildViewById(rootView, R.id.tv_coin_count);
    AppCompatTextView likesText = ViewBindings.findChildViewById(rootView, R.id.tv_reason);
    AppCompatTextView levelText = ViewBindings.findChildViewById(rootView, R.id.tv_recharge_by);
    AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, R.id.tv_balance);
    AppCompatTextView fansText = ViewBindings.findChildViewById(rootView, R.id.tv_pay_order_number);
    AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, R.id.tv_time);
    // All thirteen lookups must succeed. One absent id throws before the nested bind runs, so the
    // message names this layout and not the coin detail layout.
    if (layout == null || avatarImage == null || statsView == null || separatorTop == null || separatorBottom == null
        || bioText == null || followText == null || idText == null || likesText == null || levelText == null
        || nameText == null || fansText == null || tagText == null) {
      throw new NullPointerException("Missing required view in layout_recharge_history_item");
    }
    // The nested bind can still throw its own NullPointerException naming
    // layout_recharge_history_coin_detail, or a ClassCastException if the included root is not a
    // LinearLayout. The outer cast also requires a ConstraintLayout root.
    return new ProfileHeaderBinding((ConstraintLayout) rootView, layout, avatarImage, ProfileStatsBinding.bind(statsView),
        separatorTop, separatorBottom, bioText, followText, idText, likesText, levelText, nameText, fansText, tagText);
  }
}
