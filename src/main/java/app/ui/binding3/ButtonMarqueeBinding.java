/*
 * Groups a ConstraintLayout root with a CommonButton, a RecyclerView and a MarqueeTextView so
 * callers reach each one by field instead of looking it up. Nothing is built here. The caller
 * finds the views and passes them to the constructor, and getRoot returns the root unchanged.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.MarqueeTextView;

public final class ButtonMarqueeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton actionButton;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final MarqueeTextView scrollTitle;

    public ButtonMarqueeBinding(@NonNull ConstraintLayout rootView,
                                @NonNull CommonButton actionButton,
                                @NonNull RecyclerView itemList,
                                @NonNull MarqueeTextView scrollTitle) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.itemList = itemList;
        this.scrollTitle = scrollTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
