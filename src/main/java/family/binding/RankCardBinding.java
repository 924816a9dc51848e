/*
 * Binds item_family_top_rank: a background image, a cover network image and three texts for name,
 * rank number and score, under a ConstraintLayout root. bind looks the children up one by one in
 * nested checks and builds the binding only when all five are found. Otherwise it throws, naming
 * the first missing id. All the inflate overloads reach bind.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.family.R;

public final class RankCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bgImageView;

    @NonNull
    public final NetworkImageView coverImageView;

    @NonNull
    public final AppCompatTextView nameView;

    @NonNull
    public final AppCompatTextView rankNumView;

    @NonNull
    public final AppCompatTextView scoreView;

    /**
     * Parameters run background, name, rank number, score, root and cover, which is not the field
     * order; mixing up the three text views would still compile.
     */
    public RankCardBinding(@NonNull AppCompatImageView bgImageView,
            @NonNull AppCompatTextView nameView, @NonNull AppCompatTextView rankNumView,
            @NonNull AppCompatTextView scoreView, @NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView coverImageView) {
        this.rootView = rootView;
        this.bgImageView = bgImageView;
        this.coverImageView = coverImageView;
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
    public static RankCardBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so on failure it holds the id that returned null.
        int id = R.id.bg_iv;
        AppCompatImageView bgImageView = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
        if (bgImageView != null) {
            id = R.id.cover_iv;
            NetworkImageView coverImageView = (NetworkImageView) ViewFinder.findChildViewById(id, rootView);
            if (coverImageView != null) {
                id = R.id.name_tv;
                AppCompatTextView nameView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                if (nameView != null) {
                    id = R.id.rank_num_tv;
                    AppCompatTextView rankNumView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                    if (rankNumView != null) {
                        id = R.id.score_tv;
                        AppCompatTextView scoreView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                        if (scoreView != null) {
                            // Reached only when every lookup returned a view.
                            return new RankCardBinding(bgImageView, nameView, rankNumView,
                                    scoreView, (ConstraintLayout) rootView, coverImageView);
                        }
                    }
                }
            }
        }
        // Example: bg_iv and cover_iv are found but name_tv is missing, so id stays at
        // R.id.name_tv and the message carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  public static RankCardBinding inflate(android.view.LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  public static RankCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_top_rank, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static RankCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }
}
