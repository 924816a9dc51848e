/*
 * Keeps typed references to a list section: an outer and an inner ConstraintLayout, an icon, a
 * label, a divider, a RecyclerView and a nested TextTripleBinding, all reachable without ID
 * lookups.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ComplexListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * A whole child binding rather than a single view, so its own fields reach the nested views;
     * it is not the root that getRoot returns.
     */
    @NonNull
    public final TextTripleBinding innerBinding;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final View dividerView;

    /**
     * Arguments follow the same order as the fields, and every view is stored exactly as given
     * with no checking.
     */
    public ComplexListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView iconView, @NonNull TextTripleBinding innerBinding, @NonNull AppCompatTextView labelText, @NonNull RecyclerView listView, @NonNull View dividerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.innerBinding = innerBinding;
        this.labelText = labelText;
        this.listView = listView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
