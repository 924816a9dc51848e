/*
 * Inflates layout_red_packet_select_btn and returns a binding holding its ConstraintLayout root
 * and the btn_select text view. The inflated view is never added to parent; parent, which may be
 * null, only serves as the reference for layout params.
 */
package app.ui.binding10;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

public final class RedPacketSelectBtnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView selectButton;

  public RedPacketSelectBtnBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView selectButton) {
    this.root = root;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static RedPacketSelectBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ConstraintLayout parent) {
    final View rootView = inflater.inflate(R.layout.layout_red_packet_select_btn, parent, false);
    final int viewId = R.id.btn_select;
    AppCompatTextView selectButton = ViewFinder.findChildViewById(viewId, rootView);
    // A missing btn_select throws at once, with the id's resource name in the message so the
    // failing layout is easy to spot.
    if (selectButton == null) {
      final String resourceName = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast fails unless the layout's root element is a ConstraintLayout.
    return new RedPacketSelectBtnBinding((ConstraintLayout) rootView, selectButton);
  }
}
