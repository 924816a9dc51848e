/*
 * Keeps typed references to the fourteen views of a user profile block, from images and custom
 * widgets to plain text fields, plus a nested GuardInfoBinding, so callers can fill the block
 * without ID lookups.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.GuardInfoBinding;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.module.family.view.FamilyLogoView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;
import com.lanlatix.weparty.module.profile.view.MerchantLabelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class UserProfileBinding implements ViewBinding {
    /**
     * Typed as a plain View, so the root may be any view type, and getRoot returns it without a
     * cast.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AvatarFrameView avatarFrame;

    @NonNull
    public final FamilyLogoView familyLogo;

    /**
     * backgroundImage and avatarImage share a type, so the constructor cannot tell them apart if
     * they are passed in swapped order.
     */
    @NonNull
    public final NetworkImageView backgroundImage;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final AppCompatImageView genderIcon;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final MedalProfileView medalView;

    @NonNull
    public final MerchantLabelView merchantLabel;

    /**
     * The three AppCompatTextView fields that follow are also interchangeable to the compiler;
     * only the argument order keeps age, location and bio in their places.
     */
    @NonNull
    public final AppCompatTextView ageText;

    @NonNull
    public final AppCompatTextView locationText;

    @NonNull
    public final AppCompatTextView bioText;

    @NonNull
    public final UserNameTextView nameText;

    @NonNull
    public final View dividerView;

    /**
     * Held as a whole binding object rather than a view, so its nested views are reached through
     * it.
     */
    @NonNull
    public final GuardInfoBinding profileBinding;

    /**
     * All fifteen arguments follow the field order and are stored without checks, so adding a view
     * means updating the field, the parameter and the assignment together.
     */
    public UserProfileBinding(@NonNull View rootView, @NonNull AvatarFrameView avatarFrame, @NonNull FamilyLogoView familyLogo, @NonNull NetworkImageView backgroundImage, @NonNull NetworkImageView avatarImage, @NonNull AppCompatImageView genderIcon, @NonNull UserLevelView levelView, @NonNull MedalProfileView medalView, @NonNull MerchantLabelView merchantLabel, @NonNull AppCompatTextView ageText, @NonNull AppCompatTextView locationText, @NonNull AppCompatTextView bioText, @NonNull UserNameTextView nameText, @NonNull View dividerView, @NonNull GuardInfoBinding profileBinding) {
        this.rootView = rootView;
        this.avatarFrame = avatarFrame;
        this.familyLogo = familyLogo;
        this.backgroundImage = backgroundImage;
        this.avatarImage = avatarImage;
        this.genderIcon = genderIcon;
        this.levelView = levelView;
        this.medalView = medalView;
        this.merchantLabel = merchantLabel;
        this.ageText = ageText;
        this.locationText = locationText;
        this.bioText = bioText;
        this.nameText = nameText;
        this.dividerView = dividerView;
        this.profileBinding = profileBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
