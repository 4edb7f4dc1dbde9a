/*
 * Holds a single Key named "app_set_id", both alone and as the only item of an array.
 */
package app.parcel;

import feature.Key;

public abstract class AppSetIdKeys {
    public static final Key APP_SET_ID_KEY;
    public static final Key[] APP_SET_ID_KEYS;

    static {
        Key key = new Key("app_set_id");
        APP_SET_ID_KEY = key;
        APP_SET_ID_KEYS = new Key[]{key};
    }
}
