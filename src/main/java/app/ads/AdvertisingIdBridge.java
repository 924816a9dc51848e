/*
 * Implements the imported zzh interface and adds no members of its own.
 */
package app.ads;

import com.google.android.gms.internal.ads_identifier.zzh;

public final class AdvertisingIdBridge implements zzh {
}
