package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.FixDragLayout;

/**
 * Binding whose root is a drag layout rather than a plain constraint layout, holding a list and a
 * title.
 */
public final class ItemDragListBinding implements ViewBinding {

    @NonNull
    public final FixDragLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The root must be the drag layout, since the field type requires it.
     */
    public ItemDragListBinding(
            @NonNull FixDragLayout rootLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
