/*
 * Inflates or wraps the custom-gift page, whose root is a ScrollView, and holds sixteen views
 * found under it by id in final fields. inflate(inflater) forwards with no parent. The
 * three-argument inflate builds the tree and calls bind, and bind casts the root and looks up each
 * view, passing them in constructor order. Field names do not follow the ids, so the mapping from
 * id to field exists only in bind.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.gift.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.effect.video.WPVideoView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;

import androidx.viewbinding.ViewBinding;

public final class ProfileScrollBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * The spacer is filled from space_status_bar.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * priceText is filled from custom_video_tab, not from any price view.
   */
  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * countText is filled from tv_upload_Tips.
   */
  @NonNull
  public final AppCompatTextView countText;

  /**
   * contentLayout is filled from cl_gift_effect_preview, while headerLayout and footerLayout take
   * cl_add_custom_gift_effect and cl_upload_gift_cover.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * descriptionText is filled from default_style_tab, the other tab beside custom_video_tab.
   */
  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * defaultSvga is filled from svga_default_custom_gift, and the constructor receives it under the
   * name svgaView.
   */
  @NonNull
  public final WenextSvgaView defaultSvga;

  /**
   * titleText is filled from btn_finish.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * headerImage is filled from btn_delete_custom_gift_effect.
   */
  @NonNull
  public final AppCompatImageView headerImage;

  /**
   * backImage is filled from btn_delete_gift_cover.
   */
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final WPVideoView videoView;

  /**
   * nameText is filled from tv_custom_video_size.
   */
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final CommonTopBar topBar;

  /**
   * coverImage is filled from iv_effect_preview_bg, while iv_gift_cover goes to avatarImage.
   */
  @NonNull
  public final NetworkImageView coverImage;

  @NonNull
  public final NetworkImageView avatarImage;

  /**
   * There are seventeen positional parameters in an order unlike the fields. Many of them share a
   * type, so a reordered call still compiles and binds the wrong views.
   */
  public ProfileScrollBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageView headerImage,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatTextView priceText,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView countText,
      @NonNull AppCompatTextView descriptionText, @NonNull NetworkImageView coverImage,
      @NonNull NetworkImageView avatarImage, @NonNull Space spacer,
      @NonNull WenextSvgaView svgaView, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView nameText,
      @NonNull WPVideoView videoView) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.headerLayout = headerLayout;
    this.priceText = priceText;
    this.footerLayout = footerLayout;
    this.countText = countText;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.defaultSvga = svgaView;
    this.titleText = titleText;
    this.headerImage = headerImage;
    this.backImage = backImage;
    this.videoView = videoView;
    this.nameText = nameText;
    this.topBar = topBar;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The custom-gift page (layout activity_custom_gift): the two style tabs (default_style_tab,
   * custom_video_tab), the cover upload box and its picture, the effect preview (default SVGA or the
   * video) and the video upload box, the finish button.
   */
  @NonNull
  public static ProfileScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and attached below, so bind sees the ScrollView rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_custom_gift, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileScrollBinding bind(@NonNull View rootView) {
    // The root must be a ScrollView and each id must name a view of the listed type, or the casts
    // throw ClassCastException.
    return new ProfileScrollBinding((ScrollView) rootView,
        ViewBindings.<AppCompatImageView>findChildViewById(rootView, R.id.btn_delete_custom_gift_effect),
        ViewBindings.<AppCompatImageView>findChildViewById(rootView, R.id.btn_delete_gift_cover),
        ViewBindings.<AppCompatTextView>findChildViewById(rootView, R.id.custom_video_tab),
        ViewBindings.<ConstraintLayout>findChildViewById(rootView, R.id.cl_add_custom_gift_effect),
        ViewBindings.<ConstraintLayout>findChildViewById(rootView, R.id.cl_upload_gift_cover),
        ViewBindings.<ConstraintLayout>findChildViewById(rootView, R.id.cl_gift_effect_preview),
        ViewBindings.<AppCompatTextView>findChildViewById(rootView, R.id.tv_upload_Tips),
        ViewBindings.<AppCompatTextView>findChildViewById(rootView, R.id.default_style_tab),
        ViewBindings.<NetworkImageView>findChildViewById(rootView, R.id.iv_effect_preview_bg),
        ViewBindings.<NetworkImageView>findChildViewById(rootView, R.id.iv_gift_cover),
        ViewBindings.<Space>findChildViewById(rootView, R.id.space_status_bar),
        ViewBindings.<WenextSvgaView>findChildViewById(rootView, R.id.svga_default_custom_gift),
        ViewBindings.<CommonTopBar>findChildViewById(rootView, R.id.top_bar),
        ViewBindings.<AppCompatTextView>findChildViewById(rootView, R.id.btn_finish),
        ViewBindings.<AppCompatTextView>findChildViewById(rootView, R.id.tv_custom_video_size),
        ViewBindings.<WPVideoView>findChildViewById(rootView, R.id.video_view_custom_gift));
  }
}
