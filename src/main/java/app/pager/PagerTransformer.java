package app.pager;

import androidx.viewpager2.widget.ViewPager2;

/**
 *
 * 抽象的PagerTransformer
 *
 */

public abstract class PagerTransformer implements ViewPager2.PageTransformer {
}
