/*
 * Binds an already-inflated user card. bind takes a root and looks up thirteen children by id, one
 * at a time. Only when all thirteen are found does it build the binding, with the root cast to
 * ConstraintLayout. Callers inflate the layout themselves and pass its root in.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import com.lanlatix.weparty.party.R;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.HotPersonsLayout;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

/**
 * Binding for a user card showing a header, a hot-persons strip, an avatar, a cover image inside a
 * rounded frame, and several text labels under a ConstraintLayout root.
 */
public final class HotUserCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the view with id cl_btns.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final HotPersonsLayout hotPersonsLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final NetworkImageView coverImage;

    @NonNull
    public final QMUIRoundFrameLayout roundLayout;

    /**
     * Filled from the view with id mask_view.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * userNameText has its own UserNameTextView type, unlike the other labels, so it cannot be
     * swapped with them by mistake.
     */
    @NonNull
    public final UserNameTextView userNameText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView tagText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView extraText;

    /**
     * Fourteen views are passed positionally; the five AppCompatTextView parameters share one
     * type, so their order must match the intended fields or the text goes to the wrong label.
     */
    public HotUserCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout headerLayout, @NonNull HotPersonsLayout hotPersonsLayout,
            @NonNull AppCompatImageView iconView, @NonNull AvatarView avatarView,
            @NonNull NetworkImageView coverImage, @NonNull QMUIRoundFrameLayout roundLayout,
            @NonNull View dividerView, @NonNull AppCompatTextView titleText,
            @NonNull UserNameTextView userNameText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView tagText, @NonNull AppCompatTextView countText,
            @NonNull AppCompatTextView extraText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.hotPersonsLayout = hotPersonsLayout;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.coverImage = coverImage;
        this.roundLayout = roundLayout;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.userNameText = userNameText;
        this.subtitleText = subtitleText;
        this.tagText = tagText;
        this.countText = countText;
        this.extraText = extraText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  /**
   * Looks up each child of R.layout.layout_party_square_view by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static HotUserCardBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // The labeled block works as an early exit: any failed lookup breaks out past the return to
    // the error code below. Only the path where every lookup succeeds reaches the return inside.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the first one in the
      // order is reported.
      id = R.id.cl_btns;
      // ViewBindings.findChildViewById searches rootView's descendants, not rootView itself, and
      // returns null when no view has the id. The generic result is assigned to the declared type
      // without a written cast.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.hotLayout;
      HotPersonsLayout hotPersonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotPersonsLayout == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iv_creator_avatar;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_party_bg;
      NetworkImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.layout_subscribe_num;
      QMUIRoundFrameLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.tv_creator_id;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      // The compiler checks the generic result against UserNameTextView at this assignment. If
      // tv_creator_name names another view type, ClassCastException is thrown here rather than
      // reaching the null check.
      UserNameTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.tv_party_theme;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_review_status;
      AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_start_count_down;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_num;
      AppCompatTextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root cast throws
      // ClassCastException if the passed view is not a ConstraintLayout.
      return new HotUserCardBinding((ConstraintLayout) rootView, headerLayout, hotPersonsLayout, iconView, avatarView, coverImage, roundLayout, dividerView, titleText, userNameText, subtitleText, tagText, countText, extraText);
    }
    // Example: if cl_btns is absent, id is still R.id.cl_btns after the first break. The message
    // then ends with that id's full resource name, of the form package:type/entry. getResourceName
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind either returns a complete binding or fails; it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
