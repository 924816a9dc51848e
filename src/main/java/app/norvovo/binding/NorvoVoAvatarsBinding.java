/*
 * Binds an inflated layout holding two network image views under a ConstraintLayout, so callers
 * get typed references instead of repeated lookups. bind looks up each child by id and either
 * builds the holder or throws, naming the first id it could not find.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.norvovo.R;

import bindingcore.BindingViews;
import androidx.viewbinding.ViewBinding;

public final class NorvoVoAvatarsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView leftAvatar;

    @NonNull
    public final NetworkImageView rightAvatar;

    public NorvoVoAvatarsBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView leftAvatar, @NonNull NetworkImageView rightAvatar) {
        this.root = root;
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static NorvoVoAvatarsBinding bind(@NonNull View view) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // holding the id that failed; reaching the return means both lookups succeeded.
        missingId: {
            id = R.id.avatar1;
            @Nullable
            NetworkImageView leftAvatar = (NetworkImageView) BindingViews.findChildView(id, view);
            if (leftAvatar == null) {
                break missingId;
            }

            id = R.id.avatar2;
            @Nullable
            NetworkImageView rightAvatar = (NetworkImageView) BindingViews.findChildView(id, view);
            if (rightAvatar == null) {
                break missingId;
            }

            // The cast assumes the view passed in is itself the ConstraintLayout root; any other
            // type fails here with a ClassCastException.
            return new NorvoVoAvatarsBinding((ConstraintLayout) view, leftAvatar, rightAvatar);
        }
        // getResourceName turns the numeric id into its full "package:id/name" form, so if only
        // the second lookup failed the message ends in id/avatar2.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
