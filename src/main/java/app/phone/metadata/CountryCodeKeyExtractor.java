/*
 * Keys metadata by its numeric country code, as used for the router's non-geographic index.
 */
package app.phone.metadata;

import com.google.i18n.phonenumbers.Phonemetadata;

public final class CountryCodeKeyExtractor implements MetadataIndex.KeyExtractor {

    @Override
    public final Object extract(Phonemetadata.PhoneMetadata metadata) {
        return metadata.getCountryCode();
    }

}
