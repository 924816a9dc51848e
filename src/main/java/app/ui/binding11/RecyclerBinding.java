/*
 * Binds a list screen whose ConstraintLayout root holds a single RecyclerView. bind finds the list
 * by id and fails fast when it is absent, and the constructor serves callers that already hold
 * both views.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /** Binds layout switch_test_account: its list (rv_list) under the constraint root. */
    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and its descendants, and gives null when no view carries
        // rv_list.
        RecyclerView recyclerView = rootView.findViewById(com.lanlatix.weparty.R.id.rv_list);
        if (recyclerView == null) {
            // getResourceName turns the int id into its package:type/entry name, so the message
            // shows a readable id instead of a number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.lanlatix.weparty.R.id.rv_list));
        }
        // The cast requires rootView itself to be a ConstraintLayout; any other root type throws
        // ClassCastException before a binding exists.
        return new RecyclerBinding((ConstraintLayout) rootView, recyclerView);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
