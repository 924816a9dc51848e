/*
 * Binds a ConstraintLayout root to one MarqueeTextView, either through the constructor or through
 * bind, which looks the child up inside an existing view.
 */
package view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.brilelio.R;

public final class RootMarqueeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MarqueeTextView tabTitle;

    /**
     * The marqueeText parameter is stored in the field tabTitle.
     */
    public RootMarqueeBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MarqueeTextView marqueeText) {
        this.rootLayout = rootLayout;
        this.tabTitle = marqueeText;
    }

    /**
     * Fails fast: a missing tab_title child throws NullPointerException naming the id, and a root
     * that is not a ConstraintLayout throws ClassCastException at the cast.
     */
    @NonNull
    public static RootMarqueeBinding bind(@NonNull View rootView) {
        MarqueeTextView tabTitle = ViewBindings.findChildViewById(rootView, R.id.tab_title);
        if (tabTitle == null) {
            throw new NullPointerException("Missing required view with ID: tab_title");
        }
        return new RootMarqueeBinding((ConstraintLayout) rootView, tabTitle);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
