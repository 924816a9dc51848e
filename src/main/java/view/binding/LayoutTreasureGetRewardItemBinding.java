package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.brilelio.R;

/**
 * Binding of the brilelio split's layout layout_treasure_get_reward_item (a reward cell of the guard treasure): the root
 * layout, the expiry mark, the reward image and the reward's name. The layout is marked
 * viewBindingIgnore: the reward adapters import this class under this name.
 */
public final class LayoutTreasureGetRewardItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView tvDuration;

    @NonNull
    public final NetworkImageView ivReward;


    @NonNull
    public final AppCompatTextView tvNum;

    private LayoutTreasureGetRewardItemBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView tvDuration,
            @NonNull NetworkImageView ivReward, @NonNull AppCompatTextView tvNum) {
        this.rootLayout = rootLayout;
        this.tvDuration = tvDuration;
        this.ivReward = ivReward;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutTreasureGetRewardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_treasure_get_reward_item, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutTreasureGetRewardItemBinding bind(@NonNull View root) {
        AppCompatTextView tvDuration = find(root, R.id.tv_duration, "tv_duration");
        NetworkImageView ivReward = find(root, R.id.iv_reward, "iv_reward");
        AppCompatTextView tvNum = find(root, R.id.tv_num, "tv_num");
        return new LayoutTreasureGetRewardItemBinding((LinearLayout) root, tvDuration, ivReward, tvNum);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id, String name) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + name);
        return (T) view;
    }
}
