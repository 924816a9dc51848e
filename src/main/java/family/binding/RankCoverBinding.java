/*
 * Binds item_my_family_rank: a cover network image and three texts for name, rank number and
 * score, under a ConstraintLayout root. ContentRankBinding.bind also calls bind on its included
 * my_family_rank view, so that view must hold the same four ids.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.family.R;

public final class RankCoverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView coverIv;

    @NonNull
    public final AppCompatTextView nameView;

    @NonNull
    public final AppCompatTextView rankNumView;

    @NonNull
    public final AppCompatTextView scoreView;

    /**
     * The three text views come first, then the root, then the cover image; the texts share a
     * type, so swapping them still compiles.
     */
    public RankCoverBinding(@NonNull AppCompatTextView nameView,
            @NonNull AppCompatTextView rankNumView, @NonNull AppCompatTextView scoreView,
            @NonNull ConstraintLayout rootView, @NonNull NetworkImageView coverIv) {
        this.rootView = rootView;
        this.coverIv = coverIv;
        this.nameView = nameView;
        this.rankNumView = rankNumView;
        this.scoreView = scoreView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RankCoverBinding bind(@NonNull View rootView) {
        // Lookup order is cover, name, rank number, then score, and id follows it, so the error
        // names the first missing view.
        int id = R.id.cover_iv;
        NetworkImageView coverIv = (NetworkImageView) ViewFinder.findChildViewById(id, rootView);
        if (coverIv != null) {
            id = R.id.name_tv;
            AppCompatTextView nameView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (nameView != null) {
                id = R.id.rank_num_tv;
                AppCompatTextView rankNumView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                if (rankNumView != null) {
                    id = R.id.score_tv;
                    AppCompatTextView scoreView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                    if (scoreView != null) {
                        return new RankCoverBinding(nameView, rankNumView, scoreView,
                                (ConstraintLayout) rootView, coverIv);
                    }
                }
            }
        }
        // Example: if only score_tv is missing, the first three checks pass and id is
        // R.id.score_tv when this line runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  public static RankCoverBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RankCoverBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true, in which case it must be
    // non-null.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_my_family_rank, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static RankCoverBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

}
