/*
 * Inflates and binds one received-good row: a ConstraintLayout holding a network image and two
 * text views, one for a count and one for a value. inflate feeds the new view to bind, which
 * resolves the children in a nested chain and throws naming the first absent id.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.profile.R;

public final class ItemImageDualTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView ivGift;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * The constructor order differs from the field order. It takes the title, the subtitle, the
     * root and then the image, and assigns the image to ivGift.
     */
    public ItemImageDualTextBinding(
            @NonNull AppCompatTextView titleText1,
            @NonNull AppCompatTextView subtitleText,
            @NonNull ConstraintLayout rootLayout,
            @NonNull NetworkImageView imageView) {
        this.rootLayout = rootLayout;
        this.ivGift = imageView;
        this.titleText = titleText1;
        this.subtitleText = subtitleText;
    }

    /** Inflates layout_profile_receive_good_item (one received good) and binds it. */
    @NonNull
    public static ItemImageDualTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_profile_receive_good_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageDualTextBinding bind(@NonNull View rootView) {
        // Lookup order is tv_gift_count into titleText, tv_gift_value into subtitleText, then
        // iv_gift. id is overwritten before each lookup, so it always names the view being
        // searched.
        int id = R.id.tv_gift_count;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.tv_gift_value;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = R.id.iv_gift;
                NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
                if (ivGift != null) {
                    return new ItemImageDualTextBinding(titleText, subtitleText, (ConstraintLayout) rootView, ivGift);
                }
            }
        }
        // Reached only when one lookup failed. For example, if both texts exist but iv_gift is
        // missing, id is R.id.iv_gift and the message names it.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
