/*
 * Holds the views of a layout rooted at a ConstraintLayout: an EffectView, an AppCompatImageView,
 * an EffectPreviewView and a NetworkImageView, with getRoot returning that root.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.effect.EffectPreviewView;

public final class EffectItemBinding2 implements ViewBinding {
    @NonNull
    public final EffectView effectView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final EffectPreviewView previewView;
    @NonNull
    public final NetworkImageView imageView;

    /**
     * Only stores the given views, with no lookup or null check; the parameter order (root,
     * effect, icon, preview, image) differs from the field order, so callers must follow the
     * signature.
     */
    public EffectItemBinding2(@NonNull ConstraintLayout rootView, @NonNull EffectView effectView,
            @NonNull AppCompatImageView iconView, @NonNull EffectPreviewView previewView,
            @NonNull NetworkImageView imageView) {
        this.rootView = rootView;
        this.effectView = effectView;
        this.iconView = iconView;
        this.previewView = previewView;
        this.imageView = imageView;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
