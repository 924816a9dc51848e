/*
 * Holds typed references to a form layout: a ConstraintLayout root, an edit text, two buttons and
 * two text labels. The caller supplies every view through the constructor, and getRoot returns the
 * root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatEditText input;
    @NonNull
    public final CommonButton firstButton;
    @NonNull
    public final CommonButton secondButton;
    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final AppCompatTextView secondLabel;

    /**
     * The two buttons share a type and so do the two labels, so swapping same-typed arguments
     * compiles but binds the wrong views; pass them in this order.
     */
    public InputFormBinding(@NonNull ConstraintLayout root,
                            @NonNull AppCompatEditText input,
                            @NonNull CommonButton firstButton,
                            @NonNull CommonButton secondButton,
                            @NonNull AppCompatTextView firstLabel,
                            @NonNull AppCompatTextView secondLabel) {
        this.root = root;
        this.input = input;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
