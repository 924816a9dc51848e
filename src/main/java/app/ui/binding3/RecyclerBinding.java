/*
 * Gives typed access to a RecyclerView inside a ConstraintLayout root. Callers set up the list
 * through listView, and getRoot returns the ConstraintLayout for attaching. Both references are
 * final and set once in the constructor.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ConstraintLayout rootView;

    public RecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
