/*
 * Binds a layout whose root is itself a RecyclerView and which holds a second RecyclerView; both
 * references are fixed at construction.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class DualListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView secondList;

    public DualListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView secondList) {
        this.rootView = rootView;
        this.secondList = secondList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root list, not secondList, is what getRoot returns.
        return rootView;
    }

}
