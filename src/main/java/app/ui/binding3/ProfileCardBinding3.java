/*
 * Binds the item_mic_mode_select layout into six typed fields: an outer ConstraintLayout root, an
 * inner ConstraintLayout, a NetworkImageView, an AppCompatImageView and two AppCompatTextViews.
 * inflate creates the tree and passes its root to bind. bind looks up all five children by id and
 * builds the binding, or throws if any lookup fails. The constructor can also be used directly
 * when the views are found some other way.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ProfileCardBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final NetworkImageView bannerImage;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * The parameters run in this order: the image view, the two text views, the root, then the
     * inner layout. root and contentLayout share a type, as do titleText and subtitleText, so
     * swapping either pair compiles but binds the wrong view.
     */
    public ProfileCardBinding3(@NonNull AppCompatImageView iconImage,
                               @NonNull AppCompatTextView titleText,
                               @NonNull AppCompatTextView subtitleText,
                               @NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout contentLayout,
                               @NonNull NetworkImageView bannerImage) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.bannerImage = bannerImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileCardBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is passed with false, so its layout params apply without attaching. The view
        // is added afterwards only if attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_mic_mode_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds item_mic_mode_select: a mic layout choice (background, icon, label, its use-state chip). */
    @NonNull
    public static ProfileCardBinding3 bind(@NonNull View rootView) {
        // All five lookups run before any check, so one missing id produces a single message that
        // does not say which view was absent.
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.iv_icon);
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.tv_title);
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.tv_use_status);
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.content_layout);
        NetworkImageView bannerImage = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.iv_bg);
        if (iconImage == null || titleText == null || subtitleText == null || contentLayout == null || bannerImage == null) {
            throw new NullPointerException("Missing required view in item_mic_mode_select");
        }
        return new ProfileCardBinding3(iconImage, titleText, subtitleText, (ConstraintLayout) rootView, contentLayout, bannerImage);
    }
}
