/*
 * Gives typed access to a video item layout: a ConstraintLayout root holding a network cover
 * image, a plain badge image and a network frame image. inflate builds the tree and passes its
 * root to bind, which finds the children by id, and getRoot returns the root that was bound.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class CoverBadgeSlotBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final NetworkImageView cover;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final NetworkImageView frame;

    public CoverBadgeSlotBinding(@NonNull ConstraintLayout root,
                                 @NonNull NetworkImageView cover,
                                 @NonNull ImageView badge,
                                 @NonNull NetworkImageView frame) {
        this.root = root;
        this.cover = cover;
        this.badge = badge;
        this.frame = frame;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static CoverBadgeSlotBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent; the returned root is detached and has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoverBadgeSlotBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching; addView attaches only when asked,
        // and then parent may not be null.
        View root = inflater.inflate(com.lanlatix.weparty.userprotect.R.layout.layout_choice_chat_video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views of layout layout_choice_chat_video_item, found by their ids. */
    @NonNull
    public static CoverBadgeSlotBinding bind(@NonNull View rootView) {
        // The root cast fails unless it is a ConstraintLayout; iv_media maps to cover, iv_choice
        // to badge and iv_avatar to frame, each null if its id is absent, and cover and frame must
        // not trade places since they share a type.
        return new CoverBadgeSlotBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.iv_media),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.iv_choice),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.iv_avatar));
    }
}
