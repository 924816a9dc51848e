package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Same shape as the header binding: a root, a list and a header text.
 */
public final class ItemRecyclerListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView headerText;

    /**
     * Header text is the first argument even though its field is declared last; keep callers in
     * this order.
     */
    public ItemRecyclerListBinding(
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
