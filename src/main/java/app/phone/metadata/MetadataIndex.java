/*
 * Stores metadata in a concurrent map under the key its extractor derives, so later lookups by
 * that key return the entry.
 */
package app.phone.metadata;

import com.google.i18n.phonenumbers.Phonemetadata;

import java.util.concurrent.ConcurrentHashMap;

public final class MetadataIndex<T> implements MetadataConsumer {

    public final ConcurrentHashMap entries;
    public final KeyExtractor<T> keyExtractor;

    public final Phonemetadata.PhoneMetadata get(T key) {
        // A null key returns null without touching the map, which rejects null keys.
        return (key != null) ? (Phonemetadata.PhoneMetadata) entries.get(key) : null;
    }

    @Override
    public final void accept(Phonemetadata.PhoneMetadata metadata) {
        // A later entry with the same key replaces the earlier one.
        entries.put(keyExtractor.extract(metadata), metadata);
    }

    public MetadataIndex(KeyExtractor<T> keyExtractor) {
        this.entries = new ConcurrentHashMap();
        this.keyExtractor = keyExtractor;
    }

    public interface KeyExtractor<T> {
        T extract(Phonemetadata.PhoneMetadata metadata);
    }

}
