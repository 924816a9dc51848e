/*
 * Binds item_friend_family_rank: a cover network image, three texts and a RecyclerView, under a
 * ConstraintLayout root. The inflate overloads reach bind, which checks each id in turn. It throws
 * at the first absent one, with the short id name written into the message.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class RankHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView coverImageView;

    /**
     * Filled from name_tv.
     */
    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Filled from member_num_tv.
     */
    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView scoreView;

    /**
     * Filled from user_list.
     */
    @NonNull
    public final RecyclerView listView;

    /**
     * Parameters follow field order, root first; the three text views share a type, so swapping
     * them still compiles.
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


  public static RankHeaderBinding inflate(android.view.LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static RankHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_friend_family_rank, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static RankHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    // Same as the three-argument form with attachToParent false, so the caller adds the root
    // itself.
    return inflate(inflater, parent, false);
  }

  /** Finds the views of item_friend_family_rank by their ids. */
  public static RankHeaderBinding bind(View rootView) {
    // Checks run cover_iv, name_tv, member_num_tv, score_tv, then user_list; a layout missing
    // several ids reports only the earliest.
    NetworkImageView coverImageViewV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.cover_iv);
    if (coverImageViewV == null) throw new NullPointerException("Missing required view with ID: cover_iv");
    AppCompatTextView titleViewV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.name_tv);
    if (titleViewV == null) throw new NullPointerException("Missing required view with ID: name_tv");
    AppCompatTextView subtitleViewV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.member_num_tv);
    if (subtitleViewV == null) throw new NullPointerException("Missing required view with ID: member_num_tv");
    AppCompatTextView scoreViewV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.score_tv);
    if (scoreViewV == null) throw new NullPointerException("Missing required view with ID: score_tv");
    RecyclerView listViewV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.user_list);
    if (listViewV == null) throw new NullPointerException("Missing required view with ID: user_list");
    // The cast throws ClassCastException when the given root is not a ConstraintLayout, even after
    // all five lookups have passed.
    return new RankHeaderBinding((ConstraintLayout) rootView, coverImageViewV, titleViewV, subtitleViewV, scoreViewV, listViewV);
  }
}
