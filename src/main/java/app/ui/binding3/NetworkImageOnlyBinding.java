package app.ui.binding3;

import S5sSsS.S55ss5ssS_2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for a root layout with one network image.
 */
public final class NetworkImageOnlyBinding implements S55ss5ssS_2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView imageView;

    /**
     * imageView is stored as given. Nothing checks that it sits under rootView.
     */
    public NetworkImageOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
