/*
 * Inflates layout activity_gift_notice and binds its SmartRefreshLayout, RecyclerView and
 * CommonTopBar to final fields. inflate passes no parent and leaves the root unattached. bind
 * looks up each id under the root in array order, throws on the first one missing, and casts the
 * three views into the constructor together with the root.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import ViewBindings.ViewFinder;
import com.lanlatix.weparty.message.R;

public final class RefreshListBinding2 implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
	@NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
	@NonNull public final CommonTopBar topBar;
	
	public RefreshListBinding2(@NonNull ConstraintLayout rootLayout, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull CommonTopBar topBar) {
		this.rootLayout = rootLayout;
		this.refreshLayout = refreshLayout;
		this.recyclerView = recyclerView;
		this.topBar = topBar;
	}
	
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }

	@NonNull
	public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater) {
		// No parent is given, so the caller decides where the root goes and supplies its layout
		// params.
		return bind(inflater.inflate(R.layout.activity_gift_notice, null, false));
	}

	/** Binds the views of layout activity_gift_notice; a missing view throws with its id's name. */
	@NonNull
	public static RefreshListBinding2 bind(@NonNull View root) {
		// Positions map refresh_layout to refreshLayout, rv_message_list to recyclerView and
		// top_bar to topBar, and the casts below index the array by these positions.
		int[] ids = {R.id.refresh_layout, R.id.rv_message_list, R.id.top_bar};
		View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++) {
			views[i] = ViewFinder.findChildViewById(ids[i], root);
			if (views[i] == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
			}
		}
		// The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
		return new RefreshListBinding2((ConstraintLayout) root, (com.scwang.smart.refresh.layout.SmartRefreshLayout) views[0],
				(androidx.recyclerview.widget.RecyclerView) views[1], (CommonTopBar) views[2]);
	}
}
