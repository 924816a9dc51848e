/*
 * Holds a ConstraintLayout root with an icon image, a RecyclerView and a title text. With only a
 * constructor, the caller finds and supplies all four views.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Parameter order matches field order: root, icon, list, title; nothing is checked for null.
     */
    public RecyclerPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconView, @NonNull RecyclerView listView,
            @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.listView = listView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
