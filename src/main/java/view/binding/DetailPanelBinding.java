/*
 * Keeps fifteen already-found views of a detail panel in public final fields, filled once by the
 * constructor and never reassigned. These are the root plus header, content and footer
 * ConstraintLayouts, a Guideline, three network images, a badge icon and six text views. getRoot
 * exposes only rootLayout, and every other view is reached through its own field.
 */
package view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class DetailPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Guideline is a ConstraintLayout helper that draws nothing, and holding it lets code move the
     * constraints that reference it, for example through its layout params.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final NetworkImageView coverImage;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final NetworkImageView bannerImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView infoText;

    @NonNull
    public final AppCompatTextView descriptionText;

    /**
     * The four layouts share one type, as do the three NetworkImageViews and the six text views,
     * so a swap within any of those groups compiles and binds the wrong view; pass the arguments
     * in exactly this order.
     */
    public DetailPanelBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout footerLayout,
            @NonNull Guideline guideline,
            @NonNull NetworkImageView avatarImage,
            @NonNull NetworkImageView coverImage,
            @NonNull AppCompatImageView badgeIcon,
            @NonNull NetworkImageView bannerImage,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView infoText,
            @NonNull AppCompatTextView descriptionText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.guideline = guideline;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.badgeIcon = badgeIcon;
        this.bannerImage = bannerImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.nameText = nameText;
        this.infoText = infoText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
