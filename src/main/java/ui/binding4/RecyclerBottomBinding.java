/*
 * Holds a RecyclerView, an action button and two text views inside a ConstraintLayout root. The
 * constructor stores each view it is given, and getRoot returns the root; no adapter or layout
 * manager is set here, so callers must configure listView before it can show items.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;

public final class RecyclerBottomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final CommonButton actionButton;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    /**
     * primaryText comes before secondaryText, as in the fields; both share a type, so a swap would
     * still compile.
     */
    public RecyclerBottomBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listView,
                                 @NonNull CommonButton actionButton, @NonNull AppCompatTextView primaryText,
                                 @NonNull AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.listView = listView;
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
