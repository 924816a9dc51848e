/*
 * Holds an item whose root is a plain View, with a frame container, an icon and a marquee text
 * inside it.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;

public final class MarqueeItemBinding2 implements ViewBinding {
    /**
     * Root is typed as View rather than a layout class, so getRoot returns it as given, and
     * callers need a cast to add children through this field.
     */
    @NonNull public final View root;
    @NonNull public final FrameLayout container;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final AutoMarqueeTextView marquee;
    public MarqueeItemBinding2(@NonNull View root, @NonNull FrameLayout container,
            @NonNull AppCompatImageView icon, @NonNull AutoMarqueeTextView marquee) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.marquee = marquee;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
