/*
 * Binds fragment_family_daily_rank: a ConstraintLayout with a date label, two switch icons, a rank
 * RecyclerView and an included sub-layout wrapped in its own RankCoverBinding. inflate forwards to
 * bind, which finds each child by id and throws on the first missing one. bind then passes
 * everything to the constructor, binding the included view through RankCoverBinding.bind.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView dateTv;

    @NonNull
    public final AppCompatImageView startSwitchIv;

    /**
     * A nested binding rather than a view. It is built from the my_family_rank child, so it
     * depends on that included layout's own views as well.
     */
    @NonNull
    public final RankCoverBinding myFamilyRank;

    @NonNull
    public final RecyclerView rankList;

    @NonNull
    public final AppCompatImageView endSwitchIv;

    /**
     * Parameter order differs from field order. Per the assignments, the first two image views
     * become startSwitchIv and endSwitchIv, the text view becomes dateTv and the RecyclerView
     * becomes rankList.
     */
    public ListItemBinding(@NonNull AppCompatImageView iconLeft2, @NonNull AppCompatImageView iconRight2, @NonNull AppCompatTextView titleText2, @NonNull ConstraintLayout rootView, @NonNull RecyclerView listView2, @NonNull RankCoverBinding customView2) {
        this.root = rootView;
        this.dateTv = titleText2;
        this.startSwitchIv = iconLeft2;
        this.myFamilyRank = customView2;
        this.rankList = listView2;
        this.endSwitchIv = iconRight2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }


  public static ListItemBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.fragment_family_daily_rank, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Finds the views of fragment_family_daily_rank by their ids. */
  public static ListItemBinding bind(View rootView) {
    // Checks run start_switch_iv, end_switch_iv, date_tv, rank_list, my_family_rank; only the
    // first absent id is reported.
    AppCompatImageView startSwitchIvV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.start_switch_iv);
    if (startSwitchIvV == null) throw new NullPointerException("Missing required view with ID: start_switch_iv");
    AppCompatImageView endSwitchIvV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.end_switch_iv);
    if (endSwitchIvV == null) throw new NullPointerException("Missing required view with ID: end_switch_iv");
    AppCompatTextView dateTvV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.date_tv);
    if (dateTvV == null) throw new NullPointerException("Missing required view with ID: date_tv");
    RecyclerView rankListV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.rank_list);
    if (rankListV == null) throw new NullPointerException("Missing required view with ID: rank_list");
    // Found as a plain View because it is the root of an included layout, handed to
    // RankCoverBinding.bind below.
    View myFamilyRankV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.my_family_rank);
    if (myFamilyRankV == null) throw new NullPointerException("Missing required view with ID: my_family_rank");
    // Arguments are evaluated left to right, so the root cast to ConstraintLayout happens before
    // RankCoverBinding.bind runs on the included view. That is after every id of this layout was
    // found.
    return new ListItemBinding(startSwitchIvV, endSwitchIvV, dateTvV, (ConstraintLayout) rootView, rankListV, RankCoverBinding.bind(myFamilyRankV));
  }
}
