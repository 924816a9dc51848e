/*
 * Holds a root ConstraintLayout, a nested ConstraintLayout, a RecyclerView and a title text view,
 * and getRoot returns the root. All four are stored as passed to the constructor.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class TitledListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The two ConstraintLayout parameters have the same type, so swapping rootLayout and layout
     * would still compile but would make getRoot return the wrong view.
     */
    public TitledListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout layout, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
