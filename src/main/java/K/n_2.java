package K;

import android.os.LocaleList;

/** Wraps a platform LocaleList for l_2. */
public final class n_2 {
    public final LocaleList a;

    public n_2(LocaleList locales) {
        this.a = locales;
    }
}
