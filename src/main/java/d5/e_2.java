package d5;

/** A continuation resumed with a result, or with a failure made by M4.d_2.g. */
public interface e_2 {
    void e(Object result);
}
