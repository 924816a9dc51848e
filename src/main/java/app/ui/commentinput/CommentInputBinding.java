/*
 * View binding for a layout made of a constraint-layout root, a hint text view, an editable input
 * field and a send button. The caller supplies all four views, which are non-null, and the binding
 * exposes them as final fields.
 */
package app.ui.commentinput;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

/**
 * Holds direct references so callers reach each child without looking it up by id.
 */
public final class CommentInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView hintView;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final CommonButton sendButton;

    public CommentInputBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView hintView,
            @NonNull AppCompatEditText inputField,
            @NonNull CommonButton sendButton) {
        this.rootView = rootView;
        this.hintView = hintView;
        this.inputField = inputField;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
