/*
 * Binds a session rewards card: a ConstraintLayout root with title, value and footer texts, three
 * icons and four reward slots. Each reward slot is an included layout that gets its own
 * RewardItemBinding. The inflate overloads go through the three-argument form, which inflates
 * without attaching, attaches on request and calls bind. bind checks each child right after
 * looking it up, so the first missing id stops the process and is named in the message. Only then
 * are the four slots bound and everything is passed to the constructor.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatsCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * A nested binding, not a view. Its own fields reach the views inside the included slot
     * layout.
     */
    @NonNull
    public final RewardItemBinding firstStat;

    @NonNull
    public final RewardItemBinding secondStat;

    @NonNull
    public final RewardItemBinding thirdStat;

    @NonNull
    public final RewardItemBinding fourthStat;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatImageView footerIcon;

    /**
     * Eleven positional parameters with repeated types: four RewardItemBinding, three
     * AppCompatImageView and three AppCompatTextView. Swapped arguments still compile, so keep
     * this order in step with bind.
     */
    public StatsCardBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView rightIcon,
            @NonNull AppCompatTextView valueText,
            @NonNull RewardItemBinding firstStat,
            @NonNull RewardItemBinding secondStat,
            @NonNull RewardItemBinding thirdStat,
            @NonNull RewardItemBinding fourthStat,
            @NonNull AppCompatTextView footerText,
            @NonNull AppCompatImageView footerIcon
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.valueText = valueText;
        this.firstStat = firstStat;
        this.secondStat = secondStat;
        this.thirdStat = thirdStat;
        this.fourthStat = fourthStat;
        this.footerText = footerText;
        this.footerIcon = footerIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until it is added
   * somewhere.
   */
  public static StatsCardBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StatsCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card root itself for bind. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_session_rewards, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Same as the three-argument form with attachToParent false; the parent only supplies layout
   * params.
   */
  public static StatsCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Finds the views of item_family_session_rewards by their ids. */
  public static StatsCardBinding bind(View rootView) {
    // Each lookup is checked on its own, so the exception names the first missing id in this order
    // and the lookups after it do not run.
    AppCompatTextView titleTextV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.title_tv);
    if (titleTextV == null) throw new NullPointerException("Missing required view with ID: title_tv");
    AppCompatImageView leftIconV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.start_switch_iv);
    if (leftIconV == null) throw new NullPointerException("Missing required view with ID: start_switch_iv");
    AppCompatImageView rightIconV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.iv_hidden_reward);
    if (rightIconV == null) throw new NullPointerException("Missing required view with ID: iv_hidden_reward");
    AppCompatTextView valueTextV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.season_tv);
    if (valueTextV == null) throw new NullPointerException("Missing required view with ID: season_tv");
    // The four reward slots are fetched as plain View because they are handed to
    // RewardItemBinding.bind, which looks up the slot's inner views itself.
    View firstStatV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.reward_1);
    if (firstStatV == null) throw new NullPointerException("Missing required view with ID: reward_1");
    View secondStatV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.reward_2);
    if (secondStatV == null) throw new NullPointerException("Missing required view with ID: reward_2");
    View thirdStatV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.reward_3);
    if (thirdStatV == null) throw new NullPointerException("Missing required view with ID: reward_3");
    View fourthStatV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.reward_4);
    if (fourthStatV == null) throw new NullPointerException("Missing required view with ID: reward_4");
    AppCompatTextView footerTextV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tip_tv);
    if (footerTextV == null) throw new NullPointerException("Missing required view with ID: tip_tv");
    AppCompatImageView footerIconV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.end_switch_iv);
    if (footerIconV == null) throw new NullPointerException("Missing required view with ID: end_switch_iv");
    // The four RewardItemBinding.bind calls run in slot order inside the argument list. A failure
    // in any of them escapes from here after all eleven top-level checks have passed.
    return new StatsCardBinding((ConstraintLayout) rootView, titleTextV, leftIconV, rightIconV, valueTextV, RewardItemBinding.bind(firstStatV), RewardItemBinding.bind(secondStatV), RewardItemBinding.bind(thirdStatV), RewardItemBinding.bind(fourthStatV), footerTextV, footerIconV);
  }
}
