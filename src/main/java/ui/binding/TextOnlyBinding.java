/*
 * Binds a single-text item layout: a ConstraintLayout root holding one text view. inflate creates
 * the tree and passes its root to bind, which finds the text view by id; getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView text;

    public TextOnlyBinding(@NonNull ConstraintLayout root,
                           @NonNull AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView below does when asked, which needs a non-null
        // parent.
        View root = inflater.inflate(com.lanlatix.weparty.userprotect.R.layout.layout_report_scene_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views of layout layout_report_scene_item, found by their ids. */
    @NonNull
    public static TextOnlyBinding bind(@NonNull View rootView) {
        // text comes from tv_scene; an absent id leaves it null, and a root that is not a
        // ConstraintLayout makes the cast throw.
        return new TextOnlyBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.tv_scene));
    }
}
