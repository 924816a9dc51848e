package sS5SSs555;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is itself a RecyclerView; getRoot returns that list, and listView is a second
 * reference kept alongside it.
 */
public final class DualListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView listView;

    /**
     * Both arguments may be the same RecyclerView instance; the constructor does not check or
     * require them to differ.
     */
    public DualListBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
