/*
 * Holds a reward row's NetworkImageView and text view, and offers a static bind that finds both by
 * id in an inflated row and builds the holder. A null lookup ends the search and raises a
 * NullPointerException naming that id's resource, so layout mismatches fail at bind time.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.game.R;

import ViewBindings.ViewFinder;

public final class RewardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView rewardIv;

    @NonNull
    public final AppCompatTextView rewardTv;

    /**
     * The text view comes first and rootView second, which is the order bind passes them in.
     */
    public RewardItemBinding(@NonNull AppCompatTextView rewardTv,
            @NonNull ConstraintLayout rootView, @NonNull NetworkImageView rewardIv) {
        this.rootView = rootView;
        this.rewardIv = rewardIv;
        this.rewardTv = rewardTv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardItemBinding bind(@NonNull View rootView) {
        int id;
        // Example: if reward_iv is missing, id still holds reward_iv at the break, reward_tv is
        // never looked up, and the message names reward_iv.
        missingId: {
            id = R.id.reward_iv;
            NetworkImageView rewardIv = (NetworkImageView) ViewFinder.findChildViewById(id, rootView);
            if (rewardIv == null) {
                break missingId;
            }

            id = R.id.reward_tv;
            AppCompatTextView rewardTv = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (rewardTv == null) {
                break missingId;
            }

            return new RewardItemBinding(rewardTv, (ConstraintLayout) rootView, rewardIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
