/*
 * Holds the views of an edit dialog: a text input, two network images, and confirm and cancel
 * buttons under one root layout. The constructor only stores the references.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class EditDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final NetworkImageView avatar;

    @NonNull
    public final NetworkImageView banner;

    @NonNull
    public final CommonButton confirmButton;

    @NonNull
    public final CommonButton cancelButton;


    /**
     * avatar and banner share a type, as do confirmButton and cancelButton, so callers must keep
     * the argument order or the two views in each pair end up swapped without any compile error.
     */
    public EditDialogBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatEditText input,
            @NonNull NetworkImageView avatar,
            @NonNull NetworkImageView banner,
            @NonNull CommonButton confirmButton,
            @NonNull CommonButton cancelButton) {
        this.root = root;
        this.input = input;
        this.avatar = avatar;
        this.banner = banner;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }


    @NonNull
    @Override
    public View getRoot() {
        // Returns the dialog's top-level layout, which callers attach or show.
        return root;
    }

}
