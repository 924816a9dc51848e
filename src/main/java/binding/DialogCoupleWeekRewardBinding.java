package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.couple.R;

import ViewBindings.ViewFinder;

/**
 * Binding of dialog_couple_week_reward (the weekly reward rules): the close button (imageView).
 */
public final class DialogCoupleWeekRewardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    public DialogCoupleWeekRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public static DialogCoupleWeekRewardBinding bind(@NonNull View rootView) {
        int id = R.id.iv_back;
        ImageView imageView = ViewFinder.findChildViewById(id, rootView);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new DialogCoupleWeekRewardBinding((ConstraintLayout) rootView, imageView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
