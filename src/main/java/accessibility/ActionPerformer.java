/*
 * Declares performing an optional action on a view with a boolean result; actions are seven empty
 * ViewAction subclasses: click, long click, scroll forward and backward, focus, set text and copy.
 */
package accessibility;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ActionPerformer {

    boolean perform(@NonNull View view, @Nullable ViewAction action);

    final class ActionClick extends ViewAction {}

    final class ActionLongClick extends ViewAction {}

    final class ActionScrollForward extends ViewAction {}

    final class ActionScrollBackward extends ViewAction {}

    final class ActionFocus extends ViewAction {}

    final class ActionSetText extends ViewAction {}

    final class ActionCopy extends ViewAction {}

    abstract class ViewAction {}

}
