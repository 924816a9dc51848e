/*
 * Holds the views of a ConstraintLayout screen with four image views, a TabLayout, an inner
 * ConstraintLayout, a title text and a ViewPager2. The class only stores the nine views passed to
 * its constructor and returns the root from getRoot. Nothing here links the TabLayout to the
 * pager.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Exposed as given; this class sets no adapter on it.
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * No lookup or null check beyond the annotations; each argument goes to the field of the same
     * name without the trailing 2.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootView2, @NonNull AppCompatImageView iconOne2, @NonNull AppCompatImageView iconTwo2, @NonNull AppCompatImageView iconThree2, @NonNull AppCompatImageView iconFour2, @NonNull TabLayout tabLayout2, @NonNull ConstraintLayout container2, @NonNull AppCompatTextView titleText2, @NonNull ViewPager2 pager2) {
        this.root = rootView2;
        this.iconOne = iconOne2;
        this.iconTwo = iconTwo2;
        this.iconThree = iconThree2;
        this.iconFour = iconFour2;
        this.tabLayout = tabLayout2;
        this.container = container2;
        this.titleText = titleText2;
        this.pager = pager2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

}
