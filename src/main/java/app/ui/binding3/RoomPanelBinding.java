/*
 * Combines a panel root with three fields of other Binding types (header, footer and action panel)
 * plus a content layout, an arrow icon and a button group, so the views of those sections are
 * reached through their own objects.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RoomPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageLabelBinding headerInfo;

  /**
   * Shares the ConstraintLayout type with rootView; getRoot returns rootView, never this inner
   * layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final TextPairBinding2 footerInfo;

  @NonNull
  public final UserAvatarBinding actionPanel;

  @NonNull
  public final LinearLayoutCompat buttonGroup;

  /**
   * Parameters follow field order, and the three section objects have to exist before this one can
   * be built.
   */
  public RoomPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageLabelBinding headerInfo, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView arrowIcon, @NonNull TextPairBinding2 footerInfo,
      @NonNull UserAvatarBinding actionPanel, @NonNull LinearLayoutCompat buttonGroup) {
    this.rootView = rootView;
    this.headerInfo = headerInfo;
    this.contentLayout = contentLayout;
    this.arrowIcon = arrowIcon;
    this.footerInfo = footerInfo;
    this.actionPanel = actionPanel;
    this.buttonGroup = buttonGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
