package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The views of layout activity_family_home under the names its callers use. */
public final class FamilyHomeBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout topBar;
  @NonNull
  public final android.widget.ImageView ivBack;
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.ImageView ivScore;
  @NonNull
  public final android.widget.ImageView ivHelp;
  @NonNull
  public final android.widget.ImageView ivMore;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  private FamilyHomeBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout topBar, android.widget.ImageView ivBack, com.google.android.material.tabs.TabLayout tabLayout, android.widget.TextView tvTitle, android.widget.ImageView ivScore, android.widget.ImageView ivHelp, android.widget.ImageView ivMore, androidx.viewpager2.widget.ViewPager2 viewPager) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.ivScore = ivScore;
    this.ivHelp = ivHelp;
    this.ivMore = ivMore;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  public static FamilyHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FamilyHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.activity_family_home, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FamilyHomeBinding bind(View rootView) {
    androidx.constraintlayout.widget.ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.top_bar);
    if (topBar == null) throw new NullPointerException("Missing required view with ID: top_bar");
    android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.iv_back);
    if (ivBack == null) throw new NullPointerException("Missing required view with ID: iv_back");
    com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tab_layout);
    if (tabLayout == null) throw new NullPointerException("Missing required view with ID: tab_layout");
    android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_title);
    if (tvTitle == null) throw new NullPointerException("Missing required view with ID: tv_title");
    android.widget.ImageView ivScore = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.iv_score);
    if (ivScore == null) throw new NullPointerException("Missing required view with ID: iv_score");
    android.widget.ImageView ivHelp = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.iv_help);
    if (ivHelp == null) throw new NullPointerException("Missing required view with ID: iv_help");
    android.widget.ImageView ivMore = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.iv_more);
    if (ivMore == null) throw new NullPointerException("Missing required view with ID: iv_more");
    androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.view_pager);
    if (viewPager == null) throw new NullPointerException("Missing required view with ID: view_pager");
    return new FamilyHomeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, topBar, ivBack, tabLayout, tvTitle, ivScore, ivHelp, ivMore, viewPager);
  }
}
