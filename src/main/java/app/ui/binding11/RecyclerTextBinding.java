/*
 * Pairs a RecyclerView and a TextView with their ConstraintLayout root for direct field access.
 * `getRoot` returns the root.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextBinding implements ViewBinding {

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The first child argument is the list and the second the text view; the root comes first.
     */
    public RecyclerTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.listView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
