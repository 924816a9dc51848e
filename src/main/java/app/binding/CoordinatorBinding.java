/*
 * Holds the views of a screen with an app bar, a toolbar, tabs and a list, plus a nested
 * AppBarContentBinding for the toolbar container. getRoot returns the CoordinatorLayout, so
 * attaching that one view brings in the whole screen.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * 带有toolbar和tablayout
 */
public final class CoordinatorBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * This is a nested binding rather than a view, so its own fields give access to the
     * container's children.
     */
    @NonNull
    public final AppBarContentBinding toolbarContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TabLayout tabs;

    /**
     * All six references are stored unchanged in final fields.
     */
    public CoordinatorBinding(@NonNull CoordinatorLayout root,
        @NonNull AppBarLayout appBar,
        @NonNull AppBarContentBinding toolbarContainer, @NonNull Toolbar toolbar,
        @NonNull RecyclerView list, @NonNull TabLayout tabs) {
        this.root = root;
        this.appBar = appBar;
        this.toolbarContainer = toolbarContainer;
        this.toolbar = toolbar;
        this.list = list;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
