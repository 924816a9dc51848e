/*
 * Wraps the season rank screen's views: two switch images, a season label, a rank list and a
 * nested binding for the viewer's own family row. bind checks each id in a fixed order and throws
 * at the first missing one. It then binds the included my_family_rank view through
 * RankCoverBinding.bind, so that nested layout must also pass that class's own checks. All the
 * inflate overloads end in bind.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ContentRankBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView startSwitchIv;

    /**
     * A nested binding rather than a plain view; its root is the child with id my_family_rank.
     */
    @NonNull
    public final RankCoverBinding myFamilyRank;

    @NonNull
    public final RecyclerView rankList;

    @NonNull
    public final AppCompatTextView seasonTv;

    @NonNull
    public final AppCompatImageView endSwitchIv;

    /**
     * Parameter order differs from field order: callers pass the start and end images first and
     * the root fourth.
     */
    public ContentRankBinding(@NonNull AppCompatImageView startSwitchIv,
            @NonNull AppCompatImageView endSwitchIv, @NonNull AppCompatTextView seasonTv,
            @NonNull ConstraintLayout rootView, @NonNull RecyclerView rankList,
            @NonNull RankCoverBinding myFamilyRank) {
        this.rootView = rootView;
        this.startSwitchIv = startSwitchIv;
        this.myFamilyRank = myFamilyRank;
        this.rankList = rankList;
        this.seasonTv = seasonTv;
        this.endSwitchIv = endSwitchIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


  public static ContentRankBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static ContentRankBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.fragment_family_season_rank, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ContentRankBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    // Same as the three-argument form with attachToParent false; the caller adds the root itself.
    return inflate(inflater, parent, false);
  }

  /** Finds the views of fragment_family_season_rank by their ids. */
  public static ContentRankBinding bind(View rootView) {
    // Checks run start, end, season, list, then my_family_rank; only the first missing id is
    // reported.
    AppCompatImageView startSwitchIvV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.start_switch_iv);
    if (startSwitchIvV == null) throw new NullPointerException("Missing required view with ID: start_switch_iv");
    AppCompatImageView endSwitchIvV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.end_switch_iv);
    if (endSwitchIvV == null) throw new NullPointerException("Missing required view with ID: end_switch_iv");
    AppCompatTextView seasonTvV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.season_tv);
    if (seasonTvV == null) throw new NullPointerException("Missing required view with ID: season_tv");
    RecyclerView rankListV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.rank_list);
    if (rankListV == null) throw new NullPointerException("Missing required view with ID: rank_list");
    View myFamilyRankV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.my_family_rank);
    if (myFamilyRankV == null) throw new NullPointerException("Missing required view with ID: my_family_rank");
    // RankCoverBinding.bind can still throw if the included view lacks its own children, even
    // after every check here has passed.
    return new ContentRankBinding(startSwitchIvV, endSwitchIvV, seasonTvV, (ConstraintLayout) rootView, rankListV, RankCoverBinding.bind(myFamilyRankV));
  }
}
