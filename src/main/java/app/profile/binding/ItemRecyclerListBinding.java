/*
 * Inflates and binds an avatar-frame section: a ConstraintLayout with a title text and a
 * RecyclerView of frames. inflate creates the view and hands it to bind. bind looks up tv_title
 * and then rv_frame and throws naming whichever is missing first.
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

public final class ItemRecyclerListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Parameter order is title, root, RecyclerView. The title is stored in tvTitle even though the
     * parameter carries a different name.
     */
    public ItemRecyclerListBinding(
            @NonNull AppCompatTextView headerText1,
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.tvTitle = headerText1;
    }

    /** Inflates layout_profile_avatar_frame (the profile's avatar-frame section) and binds it. */
    @NonNull
    public static ItemRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added to parent only when
        // attachToParent is true. In that case parent must not be null.
        View root = inflater.inflate(R.layout.layout_profile_avatar_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerListBinding bind(@NonNull View rootView) {
        // tv_title is checked before rv_frame. If tv_title is missing, id stays R.id.tv_title and
        // the lookup of rv_frame is skipped.
        int id = R.id.tv_title;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
            id = R.id.rv_frame;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                return new ItemRecyclerListBinding(tvTitle, (ConstraintLayout) rootView, recyclerView);
            }
        }
        // This line is reached only after a failed lookup, so id always names a view that is not
        // under the root.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
