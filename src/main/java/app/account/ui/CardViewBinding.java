/*
 * Wraps a CardView root and returns it from getRoot; it offers no inflate or bind factory, so it
 * is created only through its constructor.
 */
package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CardViewBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    public CardViewBinding(@NonNull CardView rootView, @NonNull RecyclerView stickyRight) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
