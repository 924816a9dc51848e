package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 根部是一个recyclerview
 */
public final class DualListBinding implements ViewBinding {
    /**
     * Root and list are separate parameters, but they may be the same RecyclerView when the
     * layout's root is the list itself.
     */
    @NonNull
    public final RecyclerView root;

    @NonNull
    public final RecyclerView list;

    public DualListBinding(@NonNull RecyclerView root, @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
