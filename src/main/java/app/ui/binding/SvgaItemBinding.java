/*
 * Holds a ConstraintLayout root, a WenextSvgaView and a TextView taken from one view tree, and
 * exposes the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.WenextSvgaView;

public final class SvgaItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final WenextSvgaView svgaView;
    @androidx.annotation.NonNull
    public final TextView titleView;

    /**
     * All three are stored as given, with no lookup or validation; there is no inflate or bind
     * helper, so the caller must find the views first.
     */
    public SvgaItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull WenextSvgaView svgaView,
            @androidx.annotation.NonNull TextView titleView) {
        this.rootView = rootView;
        this.svgaView = svgaView;
        this.titleView = titleView;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
