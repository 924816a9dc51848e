/*
 * Holds two text views under a constraint-layout root, set once at construction and reached
 * through final fields.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FooterInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    /**
     * The title argument is stored in firstText and content in secondText, so the field names do
     * not match the parameter names.
     */
    public FooterInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView title,
                             @NonNull AppCompatTextView content) {
        this.rootView = rootView;
        this.firstText = title;
        this.secondText = content;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
