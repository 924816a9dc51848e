/*
 * Holds the views of a text row: title, subtitle and hint texts plus an actions container, all
 * under one root layout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final ConstraintLayout actions;

    @NonNull
    public final AppCompatTextView hint;


    /**
     * title, subtitle and hint are all AppCompatTextView, so only their position in the argument
     * list decides which field each one fills.
     */
    public TextRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView title,
            @NonNull AppCompatTextView subtitle,
            @NonNull ConstraintLayout actions,
            @NonNull AppCompatTextView hint) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.actions = actions;
        this.hint = hint;
    }


    @NonNull
    @Override
    public View getRoot() {
        // Returns the row's root, not the actions container.
        return root;
    }

}
