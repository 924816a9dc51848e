/*
 * Inflates R.layout.activity_party_square and gathers its banner, two text labels, tab layout and
 * ViewPager2 into one binding. Both inflate overloads end in bind. bind casts the root to
 * ConstraintLayout and looks up each child by id in constructor-parameter order.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;
import com.lanlatix.frame.commonui.widget.banner.Banner;
import com.lanlatix.weparty.party.R;

/**
 * Binding for a page with a banner, a title, a tab layout with an indicator label and a ViewPager2
 * under a ConstraintLayout root.
 */
public final class BannerTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Banner bannerView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final AppCompatTextView indicatorText;

    @NonNull
    public final ViewPager2 pager;

    /**
     * titleText and indicatorText share a type, so their argument order must match or the labels
     * swap.
     */
    public BannerTabBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerView,
            @NonNull AppCompatTextView titleText, @NonNull CommonTabLayout tabLayout,
            @NonNull AppCompatTextView indicatorText, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.indicatorText = indicatorText;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent build the root's layout params
        // without adding it. The addView below does the attaching, and it needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_party_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerTabBinding bind(@NonNull View rootView) {
        // Views are paired with fields by position: banner to bannerView, btn_create to titleText,
        // tab_layout to tabLayout, tv_create_tip to indicatorText and view_page to pager. The
        // generic findViewById lets results pass without casts, so a view of the wrong type fails
        // when the constructor's parameter receives it. Each id is expected to be present
        // somewhere under the root.
        return new BannerTabBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.banner),
                rootView.findViewById(R.id.btn_create), rootView.findViewById(R.id.tab_layout),
                rootView.findViewById(R.id.tv_create_tip), rootView.findViewById(R.id.view_page));
    }
}
