package K;

/** LocaleListCompat: holds the platform wrapper in a. */
public final class l_2 {
    public final Object a;

    public l_2(n_2 wrapper) {
        this.a = wrapper;
    }
}
