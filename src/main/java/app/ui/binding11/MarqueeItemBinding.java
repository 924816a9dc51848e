/*
 * Binds a constraint root holding an inner constraint layout, an icon and an auto-marquee text
 * view. bind resolves the three children one after another, using ids from the frame mvvm
 * resources, and passes them to the constructor in that lookup order.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;

public final class MarqueeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final AutoMarqueeTextView marqueeText;

    /**
     * The parameter order is layout, icon, marquee text, which differs from the field order. Two
     * parameters share the ConstraintLayout type, so swapping the root and the inner layout would
     * still compile.
     */
    public MarqueeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull AppCompatImageView icon,
            @NonNull AutoMarqueeTextView marqueeText) {
        this.rootView = rootView;
        this.layout = layout;
        this.icon = icon;
        this.marqueeText = marqueeText;
    }

    /** Binds family_layout_logo (FamilyLogoView), whose root is [rootView]. */
    @NonNull
    public static MarqueeItemBinding bind(@NonNull View rootView) {
        // Ids come from com.lanlatix.frame.mvvm.R, so the layout being bound must declare these
        // same ids.
        int id = com.lanlatix.frame.mvvm.R.id.layout;
        ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
        if (layout != null) {
            id = com.lanlatix.frame.mvvm.R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = com.lanlatix.frame.mvvm.R.id.marqueeText;
                AutoMarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
                if (marqueeText != null) {
                    return new MarqueeItemBinding((ConstraintLayout) rootView, layout, icon, marqueeText);
                }
            }
        }
        // id holds the last id tried, so the message names the first view that was missing. For
        // example, a missing icon reports the icon id, and marqueeText is never searched.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
