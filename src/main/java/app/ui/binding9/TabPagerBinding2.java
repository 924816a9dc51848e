/*
 * Groups a tab bar, an image view, a plain content view and a ViewPager2 under one constraint
 * layout root, so a screen can reach them through fields rather than lookups. No factory exists,
 * so callers construct it with views they have already located.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;

public final class TabPagerBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View contentView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters match field order, and all of them are expected to be non-null, as annotated.
     */
    public TabPagerBinding2(
            @NonNull ConstraintLayout root,
            @NonNull CommonTabLayout tabLayout,
            @NonNull ImageView imageView,
            @NonNull View contentView,
            @NonNull ViewPager2 viewPager
    ) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.imageView = imageView;
        this.contentView = contentView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
