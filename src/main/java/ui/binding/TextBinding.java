/*
 * Holds typed references to the report reason item layout: its root constraint layout and one text
 * view. inflate creates the view tree and passes the root to bind, which finds the text view by id
 * and builds the binding.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleView;

    public TextBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatTextView titleView
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters for the root; attaching happens through
        // addView below when requested, and then parent must be non-null.
        View root = inflater.inflate(com.lanlatix.weparty.userprotect.R.layout.layout_report_reason_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views of layout layout_report_reason_item, found by their ids. */
    @NonNull
    public static TextBinding bind(@NonNull View rootView) {
        // The root is cast to ConstraintLayout, so it must be the layout's top view.
        return new TextBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.tv_reason));
    }
}
