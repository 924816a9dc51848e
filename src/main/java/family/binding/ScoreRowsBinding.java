/*
 * Binds one row of item_my_contribute_score: a date text plus four score entries, send_gift_score,
 * receive_gift_score, activity_score and other_score, each wrapped as a nested ScoreItemBinding.
 * inflate creates the row unattached, optionally adds it to the parent, and calls bind. bind first
 * finds the date text and the four entry roots by id, and throws a NullPointerException naming the
 * layout if any is missing. Only then does it bind each entry, and those nested lookups can throw
 * with the missing id's resource name.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScoreRowsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScoreItemBinding sendGiftScore;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final View divider;

  @NonNull
  public final ScoreItemBinding receiveGiftScore;

  @NonNull
  public final ScoreItemBinding activityScore;

  @NonNull
  public final ScoreItemBinding otherScore;

  @NonNull
  public final View footerDivider;

  public ScoreRowsBinding(@NonNull ConstraintLayout rootView, @NonNull ScoreItemBinding sendGiftScore,
      @NonNull AppCompatTextView dateTv, @NonNull View divider,
      @NonNull ScoreItemBinding receiveGiftScore, @NonNull ScoreItemBinding activityScore,
      @NonNull ScoreItemBinding otherScore, @NonNull View footerDivider) {
    this.rootView = rootView;
    this.sendGiftScore = sendGiftScore;
    this.dateTv = dateTv;
    this.divider = divider;
    this.receiveGiftScore = receiveGiftScore;
    this.activityScore = activityScore;
    this.otherScore = otherScore;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** One day's row of the family contribution list (item_my_contribute_score). */
  @NonNull
  public static ScoreRowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent is required whenever attachToParent is true, as addView is called on it
    // directly.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_my_contribute_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreRowsBinding bind(@NonNull View rootView) {
    AppCompatTextView dateTv = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.date_tv);
    // The entries are looked up as plain views here and only gain typed children when
    // ScoreItemBinding.bind wraps them.
    View send = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.send_gift_score);
    View receive = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.receive_gift_score);
    View activity = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.activity_score);
    View other = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.other_score);
    // All five lookups are checked together before any nested bind runs, so a missing entry root
    // is reported by layout name rather than by id.
    if (dateTv == null || send == null || receive == null || activity == null || other == null) {
      throw new NullPointerException("Missing required view in item_my_contribute_score");
    }
    // The layout has no dividers: both divider fields are the root.
    return new ScoreRowsBinding((ConstraintLayout) rootView, ScoreItemBinding.bind(send), dateTv, rootView,
        ScoreItemBinding.bind(receive), ScoreItemBinding.bind(activity), ScoreItemBinding.bind(other), rootView);
  }
}
