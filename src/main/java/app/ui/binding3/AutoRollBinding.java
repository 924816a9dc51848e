/*
 * Holds the views of a layout whose root ConstraintLayout contains a RecyclerView and an
 * AutoRollRecycleView. The constructor stores the three views as given, and getRoot returns the
 * root layout.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.recycleview.AutoRollRecycleView;

public final class AutoRollBinding implements ViewBinding {
    @NonNull
    public final AutoRollRecycleView autoRollList;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are stored exactly as passed; no lookup or null check happens here, so callers
     * must supply every view.
     */
    public AutoRollBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView, @NonNull AutoRollRecycleView autoRollList) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.autoRollList = autoRollList;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
