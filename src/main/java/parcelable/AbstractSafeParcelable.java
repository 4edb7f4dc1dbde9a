package parcelable;

/** Play services' safe-parcelable base (play-services-basement). */
public abstract class AbstractSafeParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
