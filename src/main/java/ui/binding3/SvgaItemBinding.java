/*
 * Holds typed, final references to an item layout's views: a root ConstraintLayout, an image view,
 * an SVGA animation view and a text label. getRoot returns the root so the item can be attached as
 * a whole.
 */
package ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.WenextSvgaView;

public final class SvgaItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * WenextSvgaView comes from the SVGA player library and renders SVGA animations.
     */
    @NonNull
    public final WenextSvgaView svgaView;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Assigns the four views as given, without checks. The fields are final, so the binding is
     * fixed after construction.
     */
    public SvgaItemBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull AppCompatImageView imageView, @NonNull WenextSvgaView svgaView,
                           @NonNull AppCompatTextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.svgaView = svgaView;
        this.textView = textView;
    }

    /**
     * Returns the root passed to the constructor, as ViewBinding requires.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
