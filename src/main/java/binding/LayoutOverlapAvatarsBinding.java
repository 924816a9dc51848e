package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

/**
 * Binding of layout_overlap_avatars (OverlapAvatarsView): the root and its three avatars, which the
 * view has checked are there before it binds the root.
 */
public final class LayoutOverlapAvatarsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final NetworkImageView avatar1;
    @NonNull
    public final NetworkImageView avatar2;
    @NonNull
    public final NetworkImageView avatar3;

    public LayoutOverlapAvatarsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.avatar1 = rootView.findViewById(R.id.avatar1);
        this.avatar2 = rootView.findViewById(R.id.avatar2);
        this.avatar3 = rootView.findViewById(R.id.avatar3);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
