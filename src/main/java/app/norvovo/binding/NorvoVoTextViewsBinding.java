/*
 * Inflates the record time layout and exposes its root, its title text and two dividers. inflate
 * first inflates the layout unattached, adds the root to the parent if asked, then confirms that
 * all three children exist before building the holder, throwing with the resource name of the
 * first one missing.
 */
package app.norvovo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.norvovo.R;

public final class NorvoVoTextViewsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    public NorvoVoTextViewsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText, @NonNull View topDivider, @NonNull View bottomDivider) {
        this.root = root;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** Inflates layout_betting_pk_record_time: a date between two dividers. */
    @NonNull
    public static NorvoVoTextViewsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately keeps the inflated root as the return
        // value; inflating with attachToRoot true would return the parent instead.
        View root = inflater.inflate(R.layout.layout_betting_pk_record_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int[] ids = {R.id.title_text, R.id.top_divider, R.id.bottom_divider};
        // Ids are checked in the order of the array, so if both dividers are absent the message
        // names top_divider.
        for (int id : ids) {
            if (ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        // Each view is looked up again once the check has passed; the cast to ConstraintLayout
        // assumes the top element of the layout is one.
        return new NorvoVoTextViewsBinding((ConstraintLayout) root, (AppCompatTextView) root.findViewById(R.id.title_text),
                root.findViewById(R.id.top_divider), root.findViewById(R.id.bottom_divider));
    }
}
