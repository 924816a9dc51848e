/*
 * Holds a text view and a plain View under a ConstraintLayout root, each in a final field set once
 * by the constructor; getRoot returns the root.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextAndViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView label;

    /**
     * Declared as plain View, so any widget type can fill it without a cast.
     */
    @NonNull
    public final View divider;

    public TextAndViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView label, @NonNull View divider) {
        this.rootView = rootView;
        this.label = label;
        this.divider = divider;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootView;
    }

}
