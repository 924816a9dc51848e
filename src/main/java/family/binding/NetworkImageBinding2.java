package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Pairs a constraint layout root with one network image view; it exposes no bind method.
 */
public final class NetworkImageBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView avatarImage;

    public NetworkImageBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull NetworkImageView avatarImage
    ) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
