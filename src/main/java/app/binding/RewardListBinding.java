/*
 * Holds a UserLevelRewardLayout, a RecyclerView, a divider and a title inside a ConstraintLayout
 * that getRoot returns; the constructor assigns each field once.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.level.view.UserLevelRewardLayout;

/**
 * 等级奖励列表
 */
public final class RewardListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final UserLevelRewardLayout rewardLayout;

    @NonNull
    public final RecyclerView list;

    /**
     * A plain View, so without a cast only View methods are available on it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Argument order is root, rewardLayout, list, divider, title, which matches the fields.
     */
    public RewardListBinding(@NonNull ConstraintLayout root,
        @NonNull UserLevelRewardLayout rewardLayout,
        @NonNull RecyclerView list, @NonNull View divider, @NonNull AppCompatTextView title) {
        this.root = root;
        this.rewardLayout = rewardLayout;
        this.list = list;
        this.divider = divider;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
