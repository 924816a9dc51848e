package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one layout that carries its own list, title, icons and a nested
 * RankCoverBinding; fields are final and set once, so a rebind needs a new instance.
 */
public final class ContentRankBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RankCoverBinding coverBinding;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatImageView backgroundView;

    /**
     * Parameter order differs from field order, so callers must pass views by type and position
     * with care; the two image views are easy to swap.
     */
    public ContentRankBinding(@NonNull AppCompatImageView iconView,
            @NonNull AppCompatImageView backgroundView, @NonNull AppCompatTextView titleView,
            @NonNull ConstraintLayout rootView, @NonNull RecyclerView listView,
            @NonNull RankCoverBinding coverBinding) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.coverBinding = coverBinding;
        this.listView = listView;
        this.titleView = titleView;
        this.backgroundView = backgroundView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
