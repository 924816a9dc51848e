/*
 * Keys metadata by its id string, which the router also tests for being geographic.
 */
package app.phone.metadata;

import com.google.i18n.phonenumbers.Phonemetadata;

public final class IdKeyExtractor implements MetadataIndex.KeyExtractor {

    @Override
    public final Object extract(Phonemetadata.PhoneMetadata metadata) {
        return metadata.getId();
    }

}
