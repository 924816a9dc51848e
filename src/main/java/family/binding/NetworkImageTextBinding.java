package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binds a banner image with a caption under a constraint layout root.
 */
public final class NetworkImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView bannerImage;

    @NonNull
    public final AppCompatTextView captionText;

    /**
     * Takes the caption first and the root second, unlike the field order; callers must follow the
     * parameter order.
     */
    public NetworkImageTextBinding(
            @NonNull AppCompatTextView captionText,
            @NonNull ConstraintLayout rootLayout,
            @NonNull NetworkImageView bannerImage
    ) {
        this.rootLayout = rootLayout;
        this.bannerImage = bannerImage;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
