/*
 * Reports whether the device runs at least Android S or Tiramisu, also accepting a preview build
 * of the preceding API level whose codename sorts at or above the target. On API 30 and up, the
 * static block runs once at class load and queries SDK extension versions 30, 31, 33 and 1000000.
 */
package compat;

import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.Locale;

public abstract class BuildCompat {
   static {
      int sdk = Build.VERSION.SDK_INT;
      if (sdk >= 30) {
         SdkExtensions.getExtensionVersion(30);
      }
      if (sdk >= 30) {
         SdkExtensions.getExtensionVersion(31);
      }
      if (sdk >= 30) {
         SdkExtensions.getExtensionVersion(33);
      }
      if (sdk >= 30) {
         SdkExtensions.getExtensionVersion(1000000);
      }
   }

   /**
    * A release build ("REL") always gives false; otherwise codenames compare case-insensitively by
    * string order, so build "TIRAMISU" against target "S" gives true because 'T' follows 'S'.
    */
   public static final boolean isPreviewAtLeast(String codename, String buildCodename) {
      if ("REL".equals(buildCodename)) {
         return false;
      }
      String build = buildCodename.toUpperCase(Locale.ROOT);
      String target = codename.toUpperCase(Locale.ROOT);
      return build.compareTo(target) >= 0;
   }

   public static final boolean isAtLeastS() {
      int sdk = Build.VERSION.SDK_INT;
      if (sdk < 31) {
         // API 30 counts as S only when it is a preview whose codename reaches "S".
         if (sdk >= 30) {
            String codename = Build.VERSION.CODENAME;
            if (isPreviewAtLeast("S", codename)) {
               return true;
            }
         }
         return false;
      }

      return true;
   }

   public static final boolean isAtLeastTiramisu() {
      int sdk = Build.VERSION.SDK_INT;
      if (sdk < 33) {
         if (sdk >= 32) {
            String codename = Build.VERSION.CODENAME;
            if (isPreviewAtLeast("Tiramisu", codename)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }
}
