package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binds an image row with a text and a divider.
 */
public final class NetworkImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView image;

    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final View divider;

    /**
     * The parameters arrive in reverse order relative to the fields, divider first and image last,
     * so call sites must follow this order.
     */
    public NetworkImageBinding(@NonNull View divider,
        @NonNull AppCompatTextView text,
        @NonNull ConstraintLayout root,
        @NonNull NetworkImageView image) {
        this.root = root;
        this.image = image;
        this.text = text;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
