/*
 * Keeps a LinearLayout root and a text view for direct access; getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * linear layout with list view
 */
public final class LinearListBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * This is the only child view exposed; getRoot gives the LinearLayout around it.
     */
    @NonNull
    public final AppCompatTextView text;

    public LinearListBinding2(@NonNull LinearLayout root,
        @NonNull RecyclerView list,
        @NonNull AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
