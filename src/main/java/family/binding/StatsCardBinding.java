package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds a stats card with a title, two icons, a value, four reward item bindings and a footer.
 */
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
     * The four stat bindings, the icons and the texts each share a type, so a swapped argument
     * compiles but fills the wrong slot.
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
}
