/*
 * Keeps a header text view and a RecyclerView together with their ConstraintLayout root. The
 * constructor stores them, and getRoot returns the root.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerHeaderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView headerText;

    /**
     * The first parameter is the header text and the root comes second, unlike the field order.
     * Each view is stored without checks.
     */
    public ItemRecyclerHeaderBinding(
            @NonNull AppCompatTextView headerText1,
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.headerText = headerText1;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
