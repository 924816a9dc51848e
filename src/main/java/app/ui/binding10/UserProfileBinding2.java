/*
 * Gives typed access to an AvatarView, a UserNameTextView and three AppCompat text views under a
 * ConstraintLayout root. Each reference is stored once in a final field by the constructor, so
 * callers set content through these fields, while getRoot returns the root.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class UserProfileBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatTextView ageText;

    @NonNull
    public final AppCompatTextView infoText;

    @NonNull
    public final UserNameTextView nameText;

    @NonNull
    public final AppCompatTextView descriptionText;

    /**
     * The three AppCompatTextView arguments share a type, so ageText, infoText and descriptionText
     * are told apart only by position.
     */
    public UserProfileBinding2(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull AppCompatTextView ageText, @NonNull AppCompatTextView infoText,
            @NonNull UserNameTextView nameText,
            @NonNull AppCompatTextView descriptionText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.ageText = ageText;
        this.infoText = infoText;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootView;
    }

}
