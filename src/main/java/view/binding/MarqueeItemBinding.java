/*
 * Holds a root ConstraintLayout, an icon, a MarqueeTextView and a label text view, passed in once
 * and kept in public final fields.
 */
package view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.MarqueeTextView;

public final class MarqueeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * Typed as MarqueeTextView from the common UI package, not as a plain AppCompatTextView.
     */
    @NonNull
    public final MarqueeTextView marqueeText;

    @NonNull
    public final AppCompatTextView labelText;

    public MarqueeItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView iconImage,
            @NonNull MarqueeTextView marqueeText,
            @NonNull AppCompatTextView labelText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.marqueeText = marqueeText;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the stored rootLayout; the other three views are reached only through their
        // fields.
        return rootLayout;
    }
}
