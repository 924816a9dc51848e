/*
 * Contract for a startup component that lists the initializer classes it depends on and builds a
 * value of type T from a Context.
 */
package app.init;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

public interface Initializer<T> {

    @NonNull
    List<Class<? extends Initializer<?>>> dependencies();

    @NonNull
    T create(@NonNull Context context);
}
