/*
 * Binds the views of a photo-wall section whose root is a FixDragLayout holding a photo
 * RecyclerView and a title. bind finds both children by id and fails fast if either is absent, and
 * getRoot returns the drag layout itself.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.FixDragLayout;
import com.lanlatix.weparty.profile.R;

public final class ItemDragListBinding implements ViewBinding {

    @NonNull
    public final FixDragLayout rootLayout;

    @NonNull
    public final RecyclerView rvPhoto;

    @NonNull
    public final AppCompatTextView tvTitle;

    public ItemDragListBinding(
            @NonNull FixDragLayout rootLayout,
            @NonNull RecyclerView rvPhoto,
            @NonNull AppCompatTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.rvPhoto = rvPhoto;
        this.tvTitle = tvTitle;
    }

    /** Binds layout_profile_photo_wall (the profile's photo wall section). */
    @NonNull
    public static ItemDragListBinding bind(@NonNull View rootView) {
        // id is reused across lookups so that, if a lookup fails, it still holds the id that was
        // not found, for the error message.
        int id = R.id.rv_photo;
        RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
        // The nested checks stop at the first missing view. For example, when rv_photo exists but
        // tv_title does not, control falls through with id equal to R.id.tv_title.
        if (rvPhoto != null) {
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                // The root is cast to FixDragLayout, so a layout whose root is any other type
                // throws ClassCastException here.
                return new ItemDragListBinding((FixDragLayout) rootView, rvPhoto, tvTitle);
            }
        }
        // Reached only when a lookup returned null. The message carries the full resource name of
        // that id, resolved through the root's Resources.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
