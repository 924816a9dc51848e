package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.commonui.widget.banner.Banner;

/**
 * Binding for a row with a top bar, a banner and two texts.
 */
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

    /**
     * Title and subtitle share a type and sit in separate argument slots; keep their order when
     * building the binding.
     */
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
}
