/*
 * Binds item_family_season_reward, a ConstraintLayout with a description text and a network image.
 * The inflate overloads reach bind through the three-argument one. bind checks reward_desc_tv and
 * then reward_iv; it either returns a binding with both or throws, naming the id that was missing.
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

public final class RewardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView rewardDescText;

    @NonNull
    public final NetworkImageView rewardIcon;

    /**
     * Takes the text view first and the root second, unlike the field order.
     */
    public RewardItemBinding(@NonNull AppCompatTextView rewardDescText2, @NonNull ConstraintLayout rootView2, @NonNull NetworkImageView rewardIcon2) {
        this.root = rootView2;
        this.rewardDescText = rewardDescText2;
        this.rewardIcon = rewardIcon2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static RewardItemBinding bind(@NonNull View view) {
        String missingId;
        // i keeps the id being looked up, so the failure path after the ifs reports whichever
        // lookup returned null.
        int i = R.id.reward_desc_tv;
        AppCompatTextView rewardDescText2 = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
        if (rewardDescText2 != null) {
            i = R.id.reward_iv;
            NetworkImageView rewardIcon2 = (NetworkImageView) ViewFinder.findChildViewById(i, view);
            if (rewardIcon2 != null) {
                // The root is cast, so a root that is not a ConstraintLayout throws
                // ClassCastException here.
                return new RewardItemBinding(rewardDescText2, (ConstraintLayout) view, rewardIcon2);
            }
        }
        // getResourceName expands the int id into its package:type/name form for the message.
        missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


  /**
   * No parent: the root gets no parent layout params and is not attached.
   */
  public static RewardItemBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RewardItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root, which bind requires.
    // Attachment happens on the next line, only when asked.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_season_reward, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static RewardItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }
}
