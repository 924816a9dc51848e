/*
 * Holds a ConstraintLayout root with a back icon, a search icon, a search text input, a
 * RecyclerView and an auto-marquee text view. It has only a constructor, so the caller finds all
 * six views and passes them in.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;

public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backIconView;

    @NonNull
    public final AppCompatImageView searchIconView;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AutoMarqueeTextView marqueeTextView;

    /**
     * Parameters follow field order with the root first; the two image views share a type, so
     * swapping the back and search icons still compiles.
     */
    public SearchBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backIconView, @NonNull AppCompatImageView searchIconView,
            @NonNull AppCompatEditText searchInput, @NonNull RecyclerView listView,
            @NonNull AutoMarqueeTextView marqueeTextView) {
        this.rootView = rootView;
        this.backIconView = backIconView;
        this.searchIconView = searchIconView;
        this.searchInput = searchInput;
        this.listView = listView;
        this.marqueeTextView = marqueeTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
