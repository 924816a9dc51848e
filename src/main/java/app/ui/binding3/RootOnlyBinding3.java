/*
 * Wraps a ConstraintLayout root so it can be passed where a ViewBinding is needed; getRoot returns
 * that root unchanged.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class RootOnlyBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootOnlyBinding3(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView bgImage) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
