package K;

import android.os.ext.SdkExtensions;

/** BuildCompat's extension-version lookup (API 30+). */
public final class a_2 {
    public static final a_2 a = new a_2();

    public final int a(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}
