/*
 * Holds a notification participant's name, icon, URI, key and bot and important flags, and
 * converts it to and from the platform Person on API 28 and above. Equality and hashing depend on
 * the key: persons with keys compare by key alone, while keyless ones compare by name text, URI
 * and both flags. The converter copies every field in both directions and rebuilds the icon
 * according to its platform type.
 */
package app.metrics;

import android.app.Person;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.net.Uri;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.drawable.IconCompat;

import java.util.Objects;

public final class PersonCompat {
    public boolean bot;
    public boolean important;

    @Nullable
    public IconCompat icon;

    @Nullable
    public String key;

    @Nullable
    public CharSequence name;

    @Nullable
    public String uri;

    @Override
    public final boolean equals(@Nullable Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof PersonCompat)) {
            return false;
        }
        PersonCompat other = (PersonCompat) o;
        // The other fields are compared only when both keys are null; if just one side has a key,
        // the key comparison below returns false. Names compare by their toString text, so a
        // String and a StringBuilder holding the same characters match, and two null names both
        // become "null".
        if (this.key == null && other.key == null) {
            return Objects.equals(
                    Objects.toString(this.name),
                    Objects.toString(other.name))
                    && Objects.equals(
                    this.uri, other.uri)
                    && Boolean.valueOf(this.bot).equals(other.bot)
                    && Boolean.valueOf(this.important).equals(
                    other.important);
        }
        return Objects.equals(this.key, other.key);
    }

    @Override
    public final int hashCode() {
        // Mirrors equals: keyed persons hash by key alone, and keyless ones by the same name text,
        // uri and flags that equals compares, so equal objects hash alike.
        return this.key != null
                ? this.key.hashCode()
                : Objects.hash(
                Objects.toString(this.name),
                this.uri,
                this.bot,
                this.important);
    }

    @RequiresApi(28)
    public static final class PersonConverter {

        @DoNotInline
        public static Person toPerson(PersonCompat source) {
            Person.Builder builder = (new Person.Builder())
                    .setName(source.name);
            IconCompat icon = source.icon;
            // toIcon is given a null Context here, and a null icon leaves the Person without one.
            builder = builder.setIcon(icon != null ? icon.toIcon(null) : null)
                    .setUri(source.uri)
                    .setKey(source.key);

            return builder.setBot(source.bot).setImportant(source.important).build();

        }

        @DoNotInline
        public static PersonCompat fromPerson(Person source) {

            CharSequence name = source.getName();
            IconCompat icon = null;

            if (source.getIcon() != null) {
                Icon xIcon = source.getIcon();
                PorterDuff.Mode mode = IconCompat.DEFAULT_TINT_MODE;
                Objects.requireNonNull(xIcon);
                // The platform icon's type code decides how it is rebuilt: 2 goes through
                // createWithResource, 4 and 6 store the icon URI's string in mObj1, and any other
                // type wraps the Icon as-is in an IconCompat of type -1.
                int type = IconCompat.sss55SSsS5_2.s5SS55s55(xIcon);
                switch (type) {
                    case 2:
                        icon = IconCompat.createWithResource(
                                null,
                                IconCompat.sss55SSsS5_2.S5sSss5Ss5(xIcon),
                                IconCompat.sss55SSsS5_2.sss55SSsS5(xIcon)
                        );
                        break;
                    case 4:
                        Uri contentUri = IconCompat.sss55SSsS5_2.SSSsS(xIcon);
                        // requireNonNull throws NullPointerException if the icon reports no URI,
                        // which aborts the whole conversion.
                        Objects.requireNonNull(contentUri);
                        String contentUriText = contentUri.toString();
                        icon = new IconCompat(4);
                        icon.mObj1 = contentUriText;
                        break;
                    case 6:
                        contentUri = IconCompat.sss55SSsS5_2.SSSsS(xIcon);
                        Objects.requireNonNull(contentUri);
                        contentUriText = contentUri.toString();
                        icon = new IconCompat(6);
                        icon.mObj1 = contentUriText;
                        break;
                    default:
                        // Here mObj1 keeps a reference to the original platform Icon object.
                        icon = new IconCompat(-1);
                        icon.mObj1 = xIcon;
                }
            }

            String uri = source.getUri();
            String key = source.getKey();
            boolean bot = source.isBot();
            boolean important = source.isImportant();
            // The result is a new PersonCompat whose fields are assigned directly rather than
            // through a builder.
            PersonCompat person = new PersonCompat();
            person.name = name;
            person.icon = icon;
            person.uri = uri;
            person.key = key;
            person.bot = bot;
            person.important = important;

            return person;

        }
    }
}
