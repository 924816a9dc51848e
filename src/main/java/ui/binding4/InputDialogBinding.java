/*
 * Holds the views of an input dialog: one edit text, two NetworkImageViews, and a confirm and a
 * cancel button inside a ConstraintLayout root. The constructor stores each view exactly as it
 * receives it; callers then read the final fields, and getRoot returns the container for display.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class InputDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText inputText;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final NetworkImageView coverImage;

    @NonNull
    public final CommonButton confirmButton;

    @NonNull
    public final CommonButton cancelButton;

    /**
     * Parameters follow field order, with avatarImage before coverImage; two same-typed arguments
     * in swapped positions still compile but wire the wrong views.
     */
    public InputDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText inputText,
                              @NonNull NetworkImageView avatarImage, @NonNull NetworkImageView coverImage,
                              @NonNull CommonButton confirmButton, @NonNull CommonButton cancelButton) {
        this.rootView = rootView;
        this.inputText = inputText;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
