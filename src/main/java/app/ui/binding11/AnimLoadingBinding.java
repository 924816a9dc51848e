package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * Holds a loading screen's views: a constraint root with an animation view, a static image and a
 * loading spinner, each stored once by the constructor.
 */
public final class AnimLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WeAnimView animView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final QMUILoadingView loadingView;

    public AnimLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animView,
            @NonNull AppCompatImageView imageView, @NonNull QMUILoadingView loadingView) {
        this.rootView = rootView;
        this.animView = animView;
        this.imageView = imageView;
        this.loadingView = loadingView;
    }

    /**
     * Returns the stored root; callers attach this view, not the children, to a parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
