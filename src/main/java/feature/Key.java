/*
 * A Feature subclass whose constructor takes only the name.
 */
package feature;

import com.google.android.gms.common.Feature;

/** A named Play services feature, at version 1. */
public final class Key extends Feature {
    public Key(String name) {
        super(name, 1L);
    }
}
