/* Stand-in for uCrop (com.yalantis:ucrop), whose one served version is built on the old support library: the members the app calls, cropping for real. */
package app.crop.view;

/** Hears of the crop image's rotation. */
public interface TransformListener {
}
