/*
 * Keeps typed references to an item with an icon, a name text and an SVGA player view under one
 * ConstraintLayout root.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.WenextSvgaView;

public final class SvgaItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * Held as the player library's own view class, so its methods can be called without a cast.
     */
    @NonNull
    public final WenextSvgaView svgaView;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * Parameters follow the field order; each view is stored as passed, with no lookups.
     */
    public SvgaItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconView, @NonNull WenextSvgaView svgaView, @NonNull AppCompatTextView nameText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.svgaView = svgaView;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
