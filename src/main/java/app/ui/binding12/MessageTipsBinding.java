/*
 * Inflates layout item_message_tips and exposes its root ConstraintLayout and one text view,
 * tv_content. Unlike the bind-based classes, the lookup sits inside inflate, so a tree inflated
 * elsewhere cannot be bound, and the root is never attached to parent here.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.message.R;

public final class MessageTipsBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final AppCompatTextView contentText;

	public MessageTipsBinding(@NonNull ConstraintLayout rootLayout,
			@NonNull AppCompatTextView contentText) {
		this.rootLayout = rootLayout;
		this.contentText = contentText;
	}

	@NonNull
	public static MessageTipsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent) {
		// parent only supplies layout params; the returned root is left for the caller to add.
		View v = inflater.inflate(R.layout.item_message_tips, parent, false);
		int id = R.id.tv_content;
		AppCompatTextView contentText = (AppCompatTextView) ViewFinder.findChildViewById(id, v);
		// A missing tv_content throws a NullPointerException naming the full resource, instead of
		// returning a binding with a null field.
		if (contentText == null) {
			String name = v.getResources().getResourceName(id);
			throw new java.lang.NullPointerException("Missing required view with ID: " + name);
		}
		return new MessageTipsBinding((ConstraintLayout) v, contentText);
	}
	
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }
}
