/*
 * Splits incoming metadata between two indexes: entries whose id names a geographic entity go to
 * regionIndex keyed by id, all others to countryCodeIndex keyed by country code. Both indexes are
 * created when the router is constructed.
 */
package app.phone.metadata;

import com.google.i18n.phonenumbers.Phonemetadata;
import com.google.i18n.phonenumbers.internal.GeoEntityUtility;

public final class GeoMetadataRouter implements MetadataConsumer {

    public final MetadataIndex<Integer> countryCodeIndex;
    public final MetadataIndex<String> regionIndex;

    @Override
    public final void accept(Phonemetadata.PhoneMetadata metadata) {
        if (GeoEntityUtility.isGeoEntity(regionIndex.keyExtractor.extract(metadata))) {
            regionIndex.accept(metadata);
        } else {
            countryCodeIndex.accept(metadata);
        }
    }

    {
        this.countryCodeIndex = new MetadataIndex<>(new CountryCodeKeyExtractor());
        this.regionIndex = new MetadataIndex<>(new IdKeyExtractor());
    }

}
