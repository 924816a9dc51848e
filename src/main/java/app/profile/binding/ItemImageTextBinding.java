/*
 * Inflates and binds a section header of the country list, whose ConstraintLayout root holds one
 * text view. inflate creates the view and calls bind, which requires the child with id text and
 * throws if it is absent.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.profile.R;

public final class ItemImageTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView textView;

    public ItemImageTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    /** Inflates layout_country_section (a section header of the country list) and binds it. */
    @NonNull
    public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, with parent giving layout parameters only. Attaching
        // happens afterward, and a null parent with attachToParent true would throw at addView.
        View root = inflater.inflate(R.layout.layout_country_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageTextBinding bind(@NonNull View rootView) {
        // Only one child is required, so a single check decides between returning a binding and
        // throwing.
        int id = R.id.text;
        AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast to ConstraintLayout, so a layout with a different root type fails with
        // ClassCastException rather than the missing-view error.
        return new ItemImageTextBinding((ConstraintLayout) rootView, textView);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
