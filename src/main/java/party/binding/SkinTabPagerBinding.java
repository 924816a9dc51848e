/*
 * Groups a ConstraintLayout root with a CommonTabLayout, an image view, a SkinView and a
 * ViewPager2, and returns the root from getRoot. It has no inflate or bind, so the constructor is
 * the only way to build one.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;
import com.lanlatix.weparty.widget.skin.SkinView;

public final class SkinTabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final SkinView skinView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Each parameter has a distinct type, so the compiler rejects misordered arguments; the views
     * are stored unchanged.
     */
    public SkinTabPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTabLayout tabLayout, @NonNull AppCompatImageView imageView,
            @NonNull SkinView skinView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.imageView = imageView;
        this.skinView = skinView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
