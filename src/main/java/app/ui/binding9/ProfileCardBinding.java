/*
 * Holds direct references to the seven views of one recharge product row, so a screen can fill in
 * the coin image, count, badge and price button without searching the view tree. The lookups run
 * inside inflate itself, and there is no bind method, so an existing view cannot be wrapped
 * through this class.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.wallet.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class ProfileCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View maskView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final CommonButton actionButton;

    /**
     * Arguments follow field order, and inflate checks each one for null before calling.
     */
    public ProfileCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull View maskView,
            @NonNull AppCompatImageView iconView,
            @NonNull NetworkImageView avatarImage,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView badgeIcon,
            @NonNull CommonButton actionButton
    ) {
        this.root = root;
        this.maskView = maskView;
        this.iconView = iconView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.badgeIcon = badgeIcon;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates one recharge product row (layout_recharge_item): background mask, coin detail icon,
     * coin image, coin count, first-charge badge and the price button.
     */
    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and then adding the view manually means layout params come from parent
        // while attaching stays optional. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_recharge_item, parent, false);
        if (attachToParent) parent.addView(root);
        // Each lookup searches below root by resource id and yields null if the id is absent. The
        // mapping is mask to iv_bg, icon to iv_coin_detail_icon, avatar to iv_coin, title to
        // tv_coin_num, badge to iv_good and button to btn_recharge.
        View mask = ViewBindings.findChildViewById(root, R.id.iv_bg);
        AppCompatImageView icon = ViewBindings.findChildViewById(root, R.id.iv_coin_detail_icon);
        NetworkImageView avatar = ViewBindings.findChildViewById(root, R.id.iv_coin);
        AppCompatTextView title = ViewBindings.findChildViewById(root, R.id.tv_coin_num);
        AppCompatImageView badge = ViewBindings.findChildViewById(root, R.id.iv_good);
        CommonButton button = ViewBindings.findChildViewById(root, R.id.btn_recharge);
        // One missing view fails the whole inflate, so no binding with a null field is ever
        // returned.
        if (mask == null || icon == null || avatar == null || title == null || badge == null || button == null) {
            throw new NullPointerException("Missing required view in layout_recharge_item");
        }
        // The cast requires the layout's root element to be a ConstraintLayout.
        return new ProfileCardBinding((ConstraintLayout) root, mask, icon, avatar, title, badge, button);
    }

}
