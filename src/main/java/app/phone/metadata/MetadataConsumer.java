/*
 * Sink that receives parsed phone metadata entries one at a time.
 */
package app.phone.metadata;

import com.google.i18n.phonenumbers.Phonemetadata;

public interface MetadataConsumer {

    void accept(Phonemetadata.PhoneMetadata metadata);

}
