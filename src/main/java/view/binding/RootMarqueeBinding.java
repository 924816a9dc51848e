package view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.MarqueeTextView;

/**
 * Only the root layout is kept as a field.
 */
public final class RootMarqueeBinding implements Bindings.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    // The marquee view is accepted but not kept.
    public RootMarqueeBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MarqueeTextView marqueeText) {
        this.rootLayout = rootLayout;
    }

    /**
     * Returns the root layout given to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
