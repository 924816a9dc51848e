package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Groups a refreshable list with its empty-state text and a search input under one root.
 */
public final class RefreshListBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final AppCompatTextView emptyText;
    @NonNull public final AppCompatEditText searchInput;
    /**
     * All five arguments are required and stored unchanged; the list and the refresh layout are
     * separate views.
     */
    public RefreshListBinding2(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView emptyText,
            @NonNull AppCompatEditText searchInput) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.searchInput = searchInput;
    }

    /**
     * Returns the outer ConstraintLayout, not the refresh layout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
