/*
 * Holds the views of an effect preview: an effect view, an icon, a preview view, a network cover
 * image and a loading indicator under one root layout. Every reference is final and stored
 * unchanged by the constructor.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.effect.EffectPreviewView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import androidx.viewbinding.ViewBinding;

public final class EffectPreviewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EffectView effect;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final EffectPreviewView preview;

    @NonNull
    public final NetworkImageView cover;

    @NonNull
    public final QMUILoadingView loading;


    /**
     * Each argument has a different type here, so a wrong argument order is rejected at compile
     * time.
     */
    public EffectPreviewBinding(
            @NonNull ConstraintLayout root,
            @NonNull EffectView effect,
            @NonNull AppCompatImageView icon,
            @NonNull EffectPreviewView preview,
            @NonNull NetworkImageView cover,
            @NonNull QMUILoadingView loading) {
        this.root = root;
        this.effect = effect;
        this.icon = icon;
        this.preview = preview;
        this.cover = cover;
        this.loading = loading;
    }


    @NonNull
    @Override
    public View getRoot() {
        // Returns the root layout that contains the effect, cover and loading views.
        return root;
    }

}
