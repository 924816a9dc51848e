/*
 * Gathers the views of an input form: two image views, a text input, a fragment container, a
 * submit button and a constraint-layout root. The fields are final and assigned once from the
 * constructor, and getRoot returns the root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.frame.commonui.text.DataBindingSpanEditText;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class EditSubmitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final DataBindingSpanEditText inputText;

    @NonNull
    public final CommonButton submitButton;

    /**
     * Parameters arrive in a different order from the field declarations, with inputText before
     * fragmentContainer, so positional callers must follow this signature and not the field list.
     */
    public EditSubmitBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatar,
                             @NonNull AppCompatImageView closeIcon, @NonNull DataBindingSpanEditText inputText,
                             @NonNull FragmentContainerView fragmentContainer,
                             @NonNull CommonButton submitButton) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.closeIcon = closeIcon;
        this.inputText = inputText;
        this.fragmentContainer = fragmentContainer;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
