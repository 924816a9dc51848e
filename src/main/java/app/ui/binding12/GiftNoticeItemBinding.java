/*
 * Holds the views of a user card: an avatar, a background image, a name, age, location, bio and a
 * follow button, under the root layout that getRoot returns. It stores only what its constructor
 * receives.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class GiftNoticeItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView age;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final NetworkImageView background;

    @NonNull
    public final AppCompatTextView bio;

    @NonNull
    public final CommonButton followButton;

    @NonNull
    public final AppCompatTextView location;

    @NonNull
    public final UserNameTextView nameText;

    /**
     * Constructor order differs from field order: avatar and followButton come before background,
     * and age, location and bio are all AppCompatTextView, so passing them in the wrong slots
     * compiles and quietly shows each value in another view.
     */
    public GiftNoticeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatar,
            @NonNull CommonButton followButton, @NonNull NetworkImageView background,
            @NonNull AppCompatTextView age,
            @NonNull AppCompatTextView location, @NonNull UserNameTextView nameText,
            @NonNull AppCompatTextView bio) {
        this.root = rootView;
        this.age = age;
        this.avatar = avatar;
        this.background = background;
        this.bio = bio;
        this.followButton = followButton;
        this.location = location;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
