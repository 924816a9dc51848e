/*
 * Stores a ConstraintLayout root, an AppCompatImageView and a UserNameTextView as final fields.
 * Instances are built from views the caller has located, and getRoot returns the root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class UserNameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView badgeView;

    @NonNull
    public final UserNameTextView nameView;

    /**
     * The image view is the second argument and the name view the third; their types differ, so a
     * swap fails to compile.
     */
    public UserNameBinding(@NonNull ConstraintLayout rootView,
                           @NonNull AppCompatImageView badgeView,
                           @NonNull UserNameTextView nameView) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
