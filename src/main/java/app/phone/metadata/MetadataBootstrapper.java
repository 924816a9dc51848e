/*
 * Loads metadata on demand per key: the first request for a key reads it through the loader,
 * parses it, and feeds each parsed entry into the shared consumer. The same consumer is returned
 * to every caller, loaded or not. loadedKeys records finished keys, and the instance lock keeps
 * loads from running at the same time.
 */
package app.phone.metadata;

import com.google.i18n.phonenumbers.MetadataLoader;
import com.google.i18n.phonenumbers.Phonemetadata;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;
import com.google.i18n.phonenumbers.metadata.source.MetadataBootstrappingGuard;

import java.io.InputStream;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public final class MetadataBootstrapper<T extends MetadataConsumer> implements MetadataBootstrappingGuard<T> {

    public final MetadataLoader loader;
    public final MetadataParser parser;
    public final T consumer;

    public final ConcurrentHashMap loadedKeys;

    @Override
    public final T getOrBootstrap(String key) {
        // Each key is loaded and parsed at most once
        if (!loadedKeys.containsKey(key)) {
            // The lock and the second check stop two threads that both missed the map from loading
            // one key twice.
            synchronized (this) {
                if (!loadedKeys.containsKey(key)) {
                    Collection<Phonemetadata.PhoneMetadata> metadataCollection;
                    try {
                        InputStream stream = loader.loadMetadata(key);
                        metadataCollection = parser.parse(stream);
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        // Loader or parser failures are rewrapped with the key in the message; the
                        // key stays unrecorded, so a later call tries again.
                        throw new IllegalStateException("Failed to read file " + key, e);
                    }
                    for (Phonemetadata.PhoneMetadata metadata : metadataCollection) {
                        consumer.accept(metadata);
                    }
                    // Recorded only after every entry reached the consumer, so the lock-free check
                    // never skips a half-fed key.
                    loadedKeys.put(key, key);
                }
            }
        }
        return consumer;
    }

    public MetadataBootstrapper(MetadataLoader loader, MetadataParser parser, T consumer) {
        this.loader = loader;
        this.parser = parser;
        this.consumer = consumer;
        this.loadedKeys = new ConcurrentHashMap();
    }

}
