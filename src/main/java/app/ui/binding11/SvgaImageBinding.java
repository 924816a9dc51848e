package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Keeps the icon, label and SVGA view under a constraint root. One constructor argument is
 * dropped.
 */
public final class SvgaImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final WenextSvgaView svga;

    // The first image view is accepted but not kept.
    public SvgaImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView image, @NonNull AppCompatImageView icon,
            @NonNull WenextSvgaView svga, @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.svga = svga;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
