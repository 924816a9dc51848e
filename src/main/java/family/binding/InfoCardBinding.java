/*
 * Binds item_family_contribution, a ConstraintLayout row with an avatar image, two icons and three
 * text views. The inflate overloads end in the three-argument version, which inflates detached,
 * attaches only on request and hands the root to bind. bind resolves each child id in turn and
 * throws a NullPointerException naming the first absent id, so it never returns a partly filled
 * binding.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class InfoCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Field names do not follow the ids: coverImage holds avatar_iv, iconOne more_ic, textOne
     * name_tv, iconTwo rank_ic, textTwo rank_tv and textThree score_tv.
     */
    @NonNull
    public final NetworkImageView coverImage;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    public InfoCardBinding(@NonNull ConstraintLayout rootView2, @NonNull NetworkImageView coverImage2, @NonNull AppCompatImageView iconOne2, @NonNull AppCompatTextView textOne2, @NonNull AppCompatImageView iconTwo2, @NonNull AppCompatTextView textTwo2, @NonNull AppCompatTextView textThree2) {
        this.root = rootView2;
        this.coverImage = coverImage2;
        this.iconOne = iconOne2;
        this.textOne = textOne2;
        this.iconTwo = iconTwo2;
        this.textTwo = textTwo2;
        this.textThree = textThree2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }


  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached.
   */
  public static InfoCardBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InfoCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than the parent, which bind
    // needs. The next line does the attaching when requested.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_contribution, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The parent is used for layout params only; the view is not added.
   */
  public static InfoCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Finds the views of item_family_contribution by their ids. */
  public static InfoCardBinding bind(View rootView) {
    NetworkImageView coverImageV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.avatar_iv);
    if (coverImageV == null) throw new NullPointerException("Missing required view with ID: avatar_iv");
    AppCompatImageView iconOneV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.more_ic);
    if (iconOneV == null) throw new NullPointerException("Missing required view with ID: more_ic");
    AppCompatTextView textOneV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.name_tv);
    if (textOneV == null) throw new NullPointerException("Missing required view with ID: name_tv");
    AppCompatImageView iconTwoV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.rank_ic);
    if (iconTwoV == null) throw new NullPointerException("Missing required view with ID: rank_ic");
    AppCompatTextView textTwoV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.rank_tv);
    if (textTwoV == null) throw new NullPointerException("Missing required view with ID: rank_tv");
    AppCompatTextView textThreeV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.score_tv);
    if (textThreeV == null) throw new NullPointerException("Missing required view with ID: score_tv");
    // The root is cast to ConstraintLayout; any other root type fails with ClassCastException,
    // even after all lookups passed.
    return new InfoCardBinding((ConstraintLayout) rootView, coverImageV, iconOneV, textOneV, iconTwoV, textTwoV, textThreeV);
  }
}
