/*
 * Binds a page made of a fragment container, an icon image and a label text under a constraint
 * layout. The static inflate method builds the layout, looks up each child by its resource ID in
 * turn, and passes them to the constructor. When any child is absent, inflate throws a
 * NullPointerException that names the missing ID's resource instead of returning a binding.
 */
package app.ui.binding62;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.visitors.R;

public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ConstraintLayout rootView;

    public FragmentHostBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView fragmentContainer, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.fragmentContainer = fragmentContainer;
        this.iconImage = iconImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the visitors page (activity_history_visitors) without a parent. */
    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so root is the layout's own top view; it
        // is later cast to ConstraintLayout, and any other top view type would throw
        // ClassCastException.
        View root = inflater.inflate(R.layout.activity_history_visitors, null, false);
        int id;
        // id is set before each lookup, so when a break leaves this block it holds the ID that was
        // not found; lookups stop at the first miss.
        missingId: {
            id = R.id.fl_content;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(root, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView labelText = ViewBindings.findChildViewById(root, id);
            if (labelText == null) {
                break missingId;
            }
            return new FragmentHostBinding((ConstraintLayout) root, fragmentContainer, iconImage, labelText);
        }
        // Reached only through a break; getResourceName turns the missing numeric ID into its
        // resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
