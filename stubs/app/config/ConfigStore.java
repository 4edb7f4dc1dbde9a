/* Stand-in for uCrop (com.yalantis:ucrop), whose one served version is built on the old support library: the members the app calls, cropping for real. */
package app.config;

/** The store of uCrop's network settings, for images it downloads; nothing here downloads. */
public final class ConfigStore {
}
