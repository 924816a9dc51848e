/*
 * Groups the views of a profile-editing form: three text inputs, an avatar, a confirm and a cancel
 * button, a hint and a footer text, plus an inner ConstraintLayout inside the root. Callers find
 * these views themselves, pass them to the constructor, then read the public final fields; getRoot
 * exposes only the outer layout, for attaching to a parent or setting as content.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class EditProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A second ConstraintLayout besides rootView; getRoot never returns it, so code that needs the
     * inner container must read this field.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final AppCompatEditText addressInput;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final CommonButton confirmButton;

    @NonNull
    public final CommonButton cancelButton;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Parameters map one to one onto the fields in declaration order, and each is stored without
     * any check.
     */
    public EditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
                              @NonNull AppCompatEditText nameInput, @NonNull AppCompatEditText phoneInput,
                              @NonNull AppCompatEditText addressInput, @NonNull AvatarView avatarView,
                              @NonNull CommonButton confirmButton, @NonNull CommonButton cancelButton,
                              @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.avatarView = avatarView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
