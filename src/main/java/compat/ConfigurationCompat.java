package compat;

import K.l_2;
import K.n_2;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class ConfigurationCompat {
   /**
    * Writes the wrapped locale list into the given configuration in place.
    */
   public static void setLocales(Configuration configuration, l_2 locales) {
       configuration.setLocales(((n_2) locales.a).a);
   }

   public static LocaleList getLocales(Configuration configuration) {
      return configuration.getLocales();
   }
}
