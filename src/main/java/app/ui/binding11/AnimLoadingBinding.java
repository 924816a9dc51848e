/*
 * Holds typed references to the views of one loading layout: a ConstraintLayout root with an inner
 * content layout, two animation views, an icon, a title and a spinner. Callers reach those views
 * without lookups. The class only stores what its constructor receives and neither inflates nor
 * finds views, so the caller must build or locate each view first. getRoot hands back the outer
 * ConstraintLayout so it can be attached to a parent or set as content.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class AnimLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WeAnimView animView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final WeAnimView secondAnimView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final QMUILoadingView loadingView;

    /**
     * The home-dynamic review layout: content (use button) layout, the frame and entrance animations,
     * the close icon (also held as imageView), the use label and the spinner.
     */
    public AnimLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull WeAnimView animView, @NonNull WeAnimView secondAnimView,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
            @NonNull QMUILoadingView loadingView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.animView = animView;
        this.secondAnimView = secondAnimView;
        this.iconImage = iconImage;
        // Both fields point to the same view object, so a change made through imageView, such as a
        // new drawable, also shows through iconImage.
        this.imageView = iconImage;
        this.titleText = titleText;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
