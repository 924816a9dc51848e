/*
 * Binds item_family_rank, a ConstraintLayout row with a cover image and four text views. The
 * inflate overloads end in the three-argument one, which inflates detached, attaches on request
 * and calls bind. bind finds each child by id and throws a NullPointerException naming the first
 * absent id, so it never returns a partly filled binding.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class TextCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Field names do not track the ids: coverIv holds cover_iv, textOne member_num_tv, textTwo
     * name_tv, textThree rank_num_tv and textFour score_tv.
     */
    @NonNull
    public final NetworkImageView coverIv;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textFour;

    public TextCardBinding(@NonNull ConstraintLayout rootView2, @NonNull NetworkImageView coverImage2, @NonNull AppCompatTextView textOne2, @NonNull AppCompatTextView textTwo2, @NonNull AppCompatTextView textThree2, @NonNull AppCompatTextView textFour2) {
        this.root = rootView2;
        this.coverIv = coverImage2;
        this.textOne = textOne2;
        this.textTwo = textTwo2;
        this.textThree = textThree2;
        this.textFour = textFour2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }


  /**
   * Inflates with no parent, so there are no parent layout params and no attachment.
   */
  public static TextCardBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TextCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than the parent, which bind
    // needs; the next line attaches only when asked.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_rank, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The parent lends layout params only; the view is not added.
   */
  public static TextCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Finds the views of item_family_rank by their ids. */
  public static TextCardBinding bind(View rootView) {
    // Checks run in constructor-argument order; if several ids are missing, only the first,
    // starting from cover_iv, is named.
    NetworkImageView coverIvV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.cover_iv);
    if (coverIvV == null) throw new NullPointerException("Missing required view with ID: cover_iv");
    AppCompatTextView textOneV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.member_num_tv);
    if (textOneV == null) throw new NullPointerException("Missing required view with ID: member_num_tv");
    AppCompatTextView textTwoV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.name_tv);
    if (textTwoV == null) throw new NullPointerException("Missing required view with ID: name_tv");
    AppCompatTextView textThreeV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.rank_num_tv);
    if (textThreeV == null) throw new NullPointerException("Missing required view with ID: rank_num_tv");
    AppCompatTextView textFourV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.score_tv);
    if (textFourV == null) throw new NullPointerException("Missing required view with ID: score_tv");
    // The root is cast to ConstraintLayout; another root type fails with ClassCastException after
    // all lookups passed.
    return new TextCardBinding((ConstraintLayout) rootView, coverIvV, textOneV, textTwoV, textThreeV, textFourV);
  }
}
