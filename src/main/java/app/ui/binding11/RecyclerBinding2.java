/*
 * Holds a ConstraintLayout root and a RecyclerView inside it; the constructor only stores both,
 * and getRoot returns the root while the list is reached through listView.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding2 implements ViewBinding {
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ConstraintLayout rootView;

    public RecyclerBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
