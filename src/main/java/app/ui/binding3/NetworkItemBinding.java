package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding with a network image and one text view under a ConstraintLayout root.
 */
public final class NetworkItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * textView is the first argument even though it is the last field. The three types differ, so
     * the compiler rejects a misordered call.
     */
    public NetworkItemBinding(@NonNull AppCompatTextView textView,
                              @NonNull ConstraintLayout rootView,
                              @NonNull NetworkImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
