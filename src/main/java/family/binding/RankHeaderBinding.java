package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Holds a rank header with a cover image, three text lines and a RecyclerView.
 */
public final class RankHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView coverImageView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView scoreView;

    @NonNull
    public final RecyclerView listView;

    /**
     * The three text views share one type, so title, subtitle and score depend only on argument
     * position; a mix-up compiles silently.
     */
    public RankHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView coverImageView, @NonNull AppCompatTextView titleView,
            @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView scoreView,
            @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.coverImageView = coverImageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.scoreView = scoreView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
