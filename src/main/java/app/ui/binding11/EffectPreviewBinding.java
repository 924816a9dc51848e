/*
 * Groups a constraint root with an effect preview view and an image view, all supplied by the
 * caller; getRoot exposes the root.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.effect.EffectPreviewView;

public final class EffectPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final EffectPreviewView preview;

    /**
     * The preview view comes before the image view here, the reverse of the field order, so
     * arguments must follow this signature.
     */
    public EffectPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull EffectPreviewView preview, @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.preview = preview;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
