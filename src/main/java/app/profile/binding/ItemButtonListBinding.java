/*
 * Bundles the views of a section made of a title, an action button and a RecyclerView inside a
 * ConstraintLayout root. The constructor stores the views it is given, and getRoot exposes the
 * root for attaching to a parent.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;

public final class ItemButtonListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CommonButton actionButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The views are stored exactly as passed, with no lookup or checks, so the caller supplies
     * views already found in the same layout.
     */
    public ItemButtonListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CommonButton actionButton,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
