/*
 * Keeps typed references to a section with an icon, a title and a RecyclerView under one
 * ConstraintLayout root.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ImageListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * No adapter or layout manager is attached here; the binding only holds the view reference.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The parameter order puts the list before the title; each view is stored as given.
     */
    public ImageListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconView, @NonNull RecyclerView listView, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.listView = listView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
