/*
 * Holds the views of a small input form: one edit text, two buttons, and a hint and an action text
 * inside a ConstraintLayout root. Views reach it only through the constructor, which stores them
 * as given, and getRoot returns the root.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;

public final class InputFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText inputText;

    @NonNull
    public final CommonButton firstButton;

    @NonNull
    public final CommonButton secondButton;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * Two pairs of same-typed arguments, firstButton/secondButton and hintText/actionText, sit
     * side by side, so the compiler cannot catch a swapped pair; the order here matches the field
     * declarations.
     */
    public InputFormBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText inputText,
                            @NonNull CommonButton firstButton, @NonNull CommonButton secondButton,
                            @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView actionText) {
        this.rootView = rootView;
        this.inputText = inputText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.hintText = hintText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
