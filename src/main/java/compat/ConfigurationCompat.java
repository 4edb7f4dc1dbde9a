/*
 * Thin helpers that copy a LocaleListCompat into a Configuration and read its framework LocaleList
 * back.
 */
package compat;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

public abstract class ConfigurationCompat {
   public static void setLocales(Configuration configuration, LocaleListCompat locales) {
       configuration.setLocales((LocaleList) locales.unwrap());
   }

   public static LocaleList getLocales(Configuration configuration) {
      return configuration.getLocales();
   }
}
