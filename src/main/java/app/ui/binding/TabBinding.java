/*
 * Resolves the tab layout inside an already-inflated view and pairs it with that view as the root,
 * failing early if the child is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lanlatix.frame.commonui.R;

/**
 * Binding of layout_common_tab_layout: the root and its tab layout.
 */
public final class TabBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TabLayout commonTabLayout;

    public TabBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.commonTabLayout = tabLayout;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static TabBinding bind(@androidx.annotation.NonNull View rootView) {
        int id = R.id.common_tab_layout;
        // findChildViewById searches below rootView, not rootView itself, so the TabLayout must be
        // a descendant.
        TabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
        if (commonTabLayout == null) {
            // getResourceName turns the numeric id into its resource name so the exception message
            // is readable.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
        return new TabBinding((ConstraintLayout) rootView, commonTabLayout);
    }
}
