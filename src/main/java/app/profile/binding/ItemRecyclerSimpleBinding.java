/*
 * Inflates and binds a received-goods section: a ConstraintLayout holding a title text and a
 * RecyclerView of goods. inflate builds the hierarchy and delegates to bind. bind resolves
 * tv_title and then rv_good_received and throws on the first one it cannot find.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.profile.R;

public final class ItemRecyclerSimpleBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * The title is the first parameter and the root the second. The title goes into tvTitle and
     * the list into recyclerView, with no checks.
     */
    public ItemRecyclerSimpleBinding(
            @NonNull AppCompatTextView titleText1,
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.tvTitle = titleText1;
    }

    /** Inflates layout_profile_receive_good (the profile's received-goods section) and binds it. */
    @NonNull
    public static ItemRecyclerSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that bind works on the new root. When attachToParent
        // is true it is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.layout_profile_receive_good, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerSimpleBinding bind(@NonNull View rootView) {
        // For example, if tv_title is found but rv_good_received is not, id has already been moved
        // to R.id.rv_good_received when the exception is built.
        int id = R.id.tv_title;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
            id = R.id.rv_good_received;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                return new ItemRecyclerSimpleBinding(tvTitle, (ConstraintLayout) rootView, recyclerView);
            }
        }
        // The exception message resolves the failing id to its full resource name through the
        // root's Resources.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
