/*
 * Groups three child bindings under one constraint layout root: a text-image header, an image-text
 * body and a title footer. One object then reaches the views of the nested layouts through their
 * own bindings.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CompositeBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextImageItemBinding header;
    @NonNull public final ImageTextPairBinding body;
    @NonNull public final TitleBinding footer;
    public CompositeBinding(@NonNull ConstraintLayout root, @NonNull TextImageItemBinding header,
            @NonNull ImageTextPairBinding body, @NonNull TitleBinding footer) {
        this.root = root;
        this.header = header;
        this.body = body;
        this.footer = footer;
    }

    /**
     * Returns only the outer root; each nested part's own view comes from that binding's getRoot.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
