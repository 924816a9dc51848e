package app.account.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonButton;

import ViewBindings.ViewBinding;

/**
 * Holds a list screen's views: a back button, a background image and a RecyclerView.
 */
public final class ListBinding implements ViewBinding {
    @NonNull
    public final CommonButton backButton;
    @NonNull
    public final ImageView pixelBg;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ConstraintLayout rootView;

    public ListBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton backButton, @NonNull ImageView pixelBg, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.pixelBg = pixelBg;
        this.recycler = recycler;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
