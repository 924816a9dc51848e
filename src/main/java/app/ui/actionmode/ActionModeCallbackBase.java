/*
 * Abstract action-mode contract: subclasses own its menu, header text and custom view and handle
 * refreshing and dismissing it, while the base only stores a selection flag and an untyped tag.
 */
package app.ui.actionmode;

import android.view.MenuInflater;
import android.view.View;

import android.view.Menu;

public abstract class ActionModeCallbackBase {
    abstract public Menu getMenu();

    abstract public MenuInflater getMenuInflater();

    abstract public void setSubtitle(CharSequence subtitle);

    abstract public CharSequence getSubtitle();

    abstract public void setTitle(CharSequence title);

    abstract public CharSequence getTitle();

    /**
     * Resource-id forms of the title setters; subclasses decide how the id is resolved.
     */
    abstract public void setTitleRes(final int resId);

    abstract public void setSubtitleRes(final int resId);

    abstract public void setCustomView(View view);

    abstract public View getCustomView();

    abstract public void invalidate();

    abstract public void dismiss();

    abstract public boolean isEnabled();

    abstract public void setTitleOptional(final boolean titleOptional);

    public boolean selected;

    public Object tag;

    public interface Callback {

    }
}
