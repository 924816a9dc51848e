/*
 * Inflates and binds the cover-preview screen: a ConstraintLayout holding a top bar, a Banner and
 * two text views. The one-argument inflate delegates to the three-argument form, which inflates
 * the layout and passes it to bind. bind builds the binding from findViewById results in one step.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.commonui.widget.banner.Banner;
import com.lanlatix.weparty.profile.R;

public final class ItemTopBarBannerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final Banner banner;

    public ItemTopBarBannerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView titleText,
            @NonNull CommonTopBar topBar,
            @NonNull AppCompatTextView subtitleText,
            @NonNull Banner banner) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.topBar = topBar;
        this.subtitleText = subtitleText;
        this.banner = banner;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTopBarBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means no parent layout parameters are applied
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopBarBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand when attachToParent is true. In that
        // case parent must be non-null.
        View root = inflater.inflate(R.layout.activity_profile_cover_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds activity_profile_cover_preview: the covers banner under a top bar, the SVIP tip and the change button. */
    @NonNull
    public static ItemTopBarBannerBinding bind(@NonNull View rootView) {
        // Each child is found with findViewById and cast to its type, then passed in the
        // constructor's order: tv_title, top_bar, tv_change_profile_cover into subtitleText, and
        // vp_images into banner. No result is checked before construction.
        return new ItemTopBarBannerBinding((ConstraintLayout) rootView,
                (AppCompatTextView) rootView.findViewById(R.id.tv_title),
                (CommonTopBar) rootView.findViewById(R.id.top_bar),
                (AppCompatTextView) rootView.findViewById(R.id.tv_change_profile_cover),
                (Banner) rootView.findViewById(R.id.vp_images));
    }
}
