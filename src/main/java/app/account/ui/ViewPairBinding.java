package app.account.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

import ViewBindings.ViewBinding;

/**
 * Holds a login button with an icon and a divider on each side.
 */
public final class ViewPairBinding implements ViewBinding {
    @NonNull
    public final View leftDivider;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final CommonButton loginButton;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View rightDivider;
    @NonNull
    public final ImageView rightIcon;

    /**
     * Arguments alternate between the left pair, the button, and then the right pair.
     */
    public ViewPairBinding(@NonNull ConstraintLayout rootView, @NonNull View leftDivider, @NonNull ImageView leftIcon, @NonNull CommonButton loginButton, @NonNull View rightDivider, @NonNull ImageView rightIcon) {
        this.rootView = rootView;
        this.leftDivider = leftDivider;
        this.leftIcon = leftIcon;
        this.loginButton = loginButton;
        this.rightDivider = rightDivider;
        this.rightIcon = rightIcon;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
