/*
 * Binds an existing FrameLayout view that contains an AutoMarqueeTextView with id tv_title. bind
 * finds the child, fails with the full resource name if it is absent, and returns a binding whose
 * getRoot is that FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.level.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TitleMarqueeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AutoMarqueeTextView titleText;

    public TitleMarqueeBinding(@NonNull FrameLayout rootView, @NonNull AutoMarqueeTextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleMarqueeBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so the null check below still catches a missing child. A
        // child of the wrong type throws ClassCastException here.
        AutoMarqueeTextView titleText =
                (AutoMarqueeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (titleText == null) {
            // getResourceName returns the package-qualified name, so the message shows the full
            // package:id/tv_title form, not just the bare id.
            String missingId =
                    rootView.getResources().getResourceName(R.id.tv_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new TitleMarqueeBinding((FrameLayout) rootView, titleText);
    }
}
