/*
 * Builds a platform Notification.BigPictureStyle on the builder held by a PurchaseList, choosing
 * for each image between the Icon setters of newer API levels and Bitmap setters on older ones.
 * The nested Api23 and Api31 classes hold the calls that exist only from those levels, and they
 * are reached only behind matching SDK_INT checks. getStyleName reports the NotificationCompat
 * style class name.
 */
package app.metrics;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleCompat extends CoinItem {
    public boolean showLargeIcon;
    public IconCompat bigLargeIcon;
    public IconCompat bigPicture;

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public final void applyTo(PurchaseList purchase) {
        // The style wraps the builder from purchase, and its big content title is always set to
        // null here.
        Notification.BigPictureStyle style = (new Notification.BigPictureStyle(purchase.builder))
                .setBigContentTitle((CharSequence) null);
        IconCompat icon = this.bigPicture;
        Context context = purchase.context;

        if (icon != null) {
            // From API 31 any IconCompat is turned into a platform Icon with the purchase context;
            // below that, only an icon whose SS5s() is 1 is passed as a Bitmap, and any other icon
            // leaves the picture unset.
            if (Build.VERSION.SDK_INT >= 31) {
                BigPictureApi31.setBigPicture(style, icon.toIcon(context));
            } else if (icon.SS5s() == 1) {
                style = style.bigPicture(this.bigPicture.getBitmap());
            }
        }

        // When showLargeIcon is false the large icon is left untouched; when it is true, a null
        // bigLargeIcon explicitly clears it.
        if (this.showLargeIcon) {
            IconCompat largeIcon = this.bigLargeIcon;
            if (largeIcon == null) {
                style.bigLargeIcon((Bitmap) null);
            } else if (Build.VERSION.SDK_INT >= 23) {
                BigPictureApi23.setBigLargeIcon(style, largeIcon.toIcon(context));
            } else if (largeIcon.SS5s() == 1) {
                style.bigLargeIcon(this.bigLargeIcon.getBitmap());
            } else {
                style.bigLargeIcon((Bitmap) null);
            }
        }

        // On API 31 and above, the picture is hidden in the collapsed view and the content
        // description is cleared on every call, whatever the fields hold.
        if (Build.VERSION.SDK_INT >= 31) {
            BigPictureApi31.showBigPictureWhenCollapsed(style, false);
            BigPictureApi31.setContentDescription(style, null);
        }
    }

    @Override
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public final String getStyleName() {

        // Fixed name that identifies this style as NotificationCompat's BigPictureStyle.
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    @RequiresApi(23)
    public static final class BigPictureApi23 {
        @RequiresApi(23)
        public static void setBigLargeIcon(Notification.BigPictureStyle style, Icon icon) {
            style.bigLargeIcon(icon);
        }
    }

    @RequiresApi(31)
    public static final class BigPictureApi31 {

        @RequiresApi(31)
        public static void setBigPicture(Notification.BigPictureStyle style, Icon icon) {
            style.bigPicture(icon);
        }

        @RequiresApi(31)
        public static void setContentDescription(Notification.BigPictureStyle style, CharSequence contentDescr) {
            style.setContentDescription(contentDescr);
        }

        @RequiresApi(31)
        public static void showBigPictureWhenCollapsed(Notification.BigPictureStyle style, boolean show) {
            style.showBigPictureWhenCollapsed(show);
        }
    }
}
