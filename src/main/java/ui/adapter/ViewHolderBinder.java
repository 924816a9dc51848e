/*
 * Creates typed holders, but binds through the base ViewHolder and an untyped item.
 */
package ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderBinder<T, VH> {
    VH createViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(RecyclerView.ViewHolder holder, Object item);
}
