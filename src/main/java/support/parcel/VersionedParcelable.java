/*
 * Marker interface with no members, used as ParcelUtils' return type.
 */
package support.parcel;

public interface VersionedParcelable {
}
