/*
 * Wraps a constraint layout that holds one image view and one text view. bind resolves both
 * children by id, so callers get typed fields instead of repeated lookups.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    public ConstraintImageTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    /** Binds a layout whose root is a ConstraintLayout holding @id/icon and @id/text (profile_layout_user_online_status). */
    @NonNull
    public static ConstraintImageTextBinding bind(@NonNull View rootView) {
        // The same id variable is reused for each lookup. When a lookup fails, the exception below
        // names the id that was searched last; for example, if the icon is found but the text is
        // not, the message names the text id.
        int id = com.lanlatix.weparty.R.id.icon;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = com.lanlatix.weparty.R.id.text;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The cast assumes the root passed in is a ConstraintLayout; any other root type
                // fails here with a ClassCastException.
                return new ConstraintImageTextBinding((ConstraintLayout) rootView, imageView, textView);
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
