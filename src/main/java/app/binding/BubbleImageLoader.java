/*
 * Keeps a title text view and a RecyclerView list together with the ConstraintLayout that getRoot
 * returns; it loads nothing itself.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BubbleImageLoader implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Parameter order differs from field order: title comes first, then root, then list.
     */
    public BubbleImageLoader(@NonNull AppCompatTextView title,
        @NonNull ConstraintLayout root,
        @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
