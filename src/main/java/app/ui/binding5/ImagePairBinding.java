/*
 * Gives typed access to the views of the item_sign_in_reward layout: an outer and an inner
 * ConstraintLayout, two image views, a network image view and two text views. inflate builds the
 * layout and passes it to bind, which finds each child by id and checks that all six were found
 * before calling the constructor, which only stores them.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.operation.R;

public final class ImagePairBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final NetworkImageView photo;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    public ImagePairBinding(@NonNull final ConstraintLayout rootLayout,
                            @NonNull final ConstraintLayout contentLayout,
                            @NonNull final ImageView leftImage,
                            @NonNull final ImageView rightImage,
                            @NonNull final NetworkImageView photo,
                            @NonNull final AppCompatTextView titleText,
                            @NonNull final AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.photo = photo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates the daily sign-in's day cell (operation layout item_sign_in_reward). */
    @NonNull
    public static ImagePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the layout's own root, not
        // the parent. When the caller asks to attach, addView does it afterwards, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_sign_in_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePairBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById returns null rather than throwing when an id is absent,
        // so the six results are checked together below.
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.cl_content);
        ImageView leftImage = ViewBindings.findChildViewById(rootView, R.id.iv_badge);
        ImageView rightImage = ViewBindings.findChildViewById(rootView, R.id.iv_had_signed_in_tick);
        NetworkImageView photo = ViewBindings.findChildViewById(rootView, R.id.iv_reward);
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_day_num);
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.tv_reward_desc);
        if (contentLayout == null || leftImage == null || rightImage == null || photo == null || titleText == null || subtitleText == null) {
            // The message names the root's own id resource when it has one; a root with View.NO_ID
            // reports the item_sign_in_reward layout name instead.
            throw new NullPointerException("Missing required view in item_sign_in_reward: " + rootView.getResources().getResourceName(rootView.getId() != View.NO_ID ? rootView.getId() : R.layout.item_sign_in_reward));
        }
        // The root is only cast, not checked, so a root that is not a ConstraintLayout throws
        // ClassCastException here.
        return new ImagePairBinding((ConstraintLayout) rootView, contentLayout, leftImage, rightImage, photo, titleText, subtitleText);
    }
}
