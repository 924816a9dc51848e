package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The root and the list are separate fields, but both are typed RecyclerView.
 */
public final class DualRecyclerBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView primaryList;

    /**
     * The same RecyclerView may be passed for both arguments.
     */
    public DualRecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView primaryList) {
        this.rootView = rootView;
        this.primaryList = primaryList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
