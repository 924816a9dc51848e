/*
 * Holds a text view, a divider and a recycler list under a constraint layout root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListWithTextBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView text;
    @NonNull public final View divider;
    @NonNull public final RecyclerView list;
    /**
     * Argument order differs from field order: divider, text, root, list. Callers must follow it,
     * because divider is a plain View and will accept any view passed in that position.
     */
    public ListWithTextBinding(@NonNull View divider, @NonNull AppCompatTextView text,
            @NonNull ConstraintLayout root, @NonNull RecyclerView list) {
        this.root = root;
        this.text = text;
        this.divider = divider;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
