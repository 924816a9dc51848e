/*
 * Holds a ConstraintLayout root with a SkinView and a DotView. The constructor stores the three
 * references as given, and getRoot returns the root.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.weparty.widget.skin.SkinView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout with a skin view and a dot view.
 */
public final class SkinDotBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SkinView skinPreview;
    @NonNull
    public final DotView statusDot;

    public SkinDotBinding(@NonNull final ConstraintLayout rootLayout,
                          @NonNull final SkinView skinPreview,
                          @NonNull final DotView statusDot) {
        this.rootLayout = rootLayout;
        this.skinPreview = skinPreview;
        this.statusDot = statusDot;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
