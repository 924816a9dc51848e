package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a list item with a title, left and right icons, a list and a nested RankCoverBinding
 * in place of a plain view.
 */
public final class ListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconLeft;

    /**
     * This field holds a child binding rather than a view, so its views are reached through its
     * own fields.
     */
    @NonNull
    public final RankCoverBinding customView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatImageView iconRight;

    /**
     * The parameter order differs from the field order: the icons come first and the nested
     * binding comes last. Both icons share a type, so a swap would still compile.
     */
    public ListItemBinding(@NonNull AppCompatImageView iconLeft2, @NonNull AppCompatImageView iconRight2, @NonNull AppCompatTextView titleText2, @NonNull ConstraintLayout rootView, @NonNull RecyclerView listView2, @NonNull RankCoverBinding customView2) {
        this.root = rootView;
        this.titleText = titleText2;
        this.iconLeft = iconLeft2;
        this.customView = customView2;
        this.listView = listView2;
        this.iconRight = iconRight2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

}
