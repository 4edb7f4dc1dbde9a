/*
 * Requests Google Mobile Ads banner and native ads into views supplied by the caller, and fills a
 * NativeAdView with a native ad's assets. Each load method first calls isNetworkConnected. When
 * offline it hides both the shimmer placeholder and the surrounding container, then returns
 * without sending a request. When online, the banner path sizes an AdView from the screen's width
 * and height in dp. The two native paths instead build an AdLoader that hands the loaded ad to a
 * NativeAdInflateListener and its load events to a ShimmerAdListener. The three populate methods
 * register asset views on a NativeAdView, show or hide each view depending on whether the ad
 * supplies that asset, and end with setNativeAd.
 */
package app.ads

import android.app.Activity
import mycontact.phonebook.contact.call.contact.R
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.RemoteException
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.Objects
import listeners.NativeAdInflateListener
import listeners.ShimmerAdListener

abstract class NativeAdHelper {

    companion object {
        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean {
            // The service is cast to a nullable type, so if no connectivity service is returned,
            // the elvis operator reports the device as offline instead of throwing.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
            // Only the active network is checked; a null result, meaning no active network, also
            // counts as offline.
            val networkInfo = connectivityManager.getActiveNetworkInfo()
            return networkInfo != null && networkInfo.isConnected()
        }

        @JvmStatic
        fun addBannerAd(context: Activity, adContainer: FrameLayout, container: RelativeLayout, shimmerContainer: ShimmerFrameLayout) {
            if (!isNetworkConnected(context)) {
                shimmerContainer.visibility = View.GONE
                container.visibility = View.GONE
                return
            }
            val adView = AdView(context)
            adView.setAdUnitId(context.resources.getString(R.string.adaptive_banner_ads_id))
            // A plain request with no extras, loaded only after the ad size has been set below.
            val adCallback = AdRequest.Builder().build()

            val outMetrics = DisplayMetrics()
            // The window's display metrics give the usable width in physical pixels together with
            // the density used to convert it to dp.
            context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics)

            val density = outMetrics.density
            // Width in dp, truncated toward zero: 1080 px at density 2.75 gives 392.7, so adWidth
            // is 392.
            val adWidth = (outMetrics.widthPixels / density).toInt()

            // The screen height is read from the application context's resources when available,
            // falling back to the activity's own resources.
            val resources: Resources? = (context.applicationContext ?: context).resources
            val displayMetrics: DisplayMetrics? = resources?.displayMetrics
            // A value of -1 marks the height as unknown, and it selects AdSize.INVALID below
            // instead of a computed size.
            val screenHeightDp = if (resources != null && displayMetrics != null && resources.configuration != null) {
                Math.round(displayMetrics.heightPixels / displayMetrics.density)
            } else {
                -1
            }

            val adSize: AdSize
            if (screenHeightDp == -1) {
                adSize = AdSize.INVALID
            } else {
                // Height follows the width, capped at 15% of the screen height (90dp at most) and never below 50dp
                val maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f))
                // Picks a height from the width in bands. Above 655 dp it scales the 728x90 shape,
                // for example 700 gives 700/728*90 = 86.5, rounded to 87. From 633 to 655 it is
                // fixed at 81, from 527 to 632 it scales 468x60, and from 433 to 526 it is fixed
                // at 68.
                val scaledHeight = if (adWidth > 655) {
                    Math.round(adWidth / 728.0f * 90.0f)
                } else if (adWidth > 632) {
                    81
                } else if (adWidth > 526) {
                    Math.round(adWidth / 468.0f * 60.0f)
                } else if (adWidth > 432) {
                    68
                } else {
                    // Narrow screens scale the 320x50 shape: 392 dp gives 392/320*50 = 61.25,
                    // rounded to 61.
                    Math.round(adWidth / 320.0f * 50.0f)
                }
                // Worked case: a screen 873 dp tall gives maxHeight = min(90, round(130.95)) = 90.
                // A 392 dp width then yields AdSize(392, max(min(61, 90), 50)) = 392x61.
                adSize = AdSize(adWidth, Math.max(Math.min(scaledHeight, maxHeight), 50))
            }

            // The size has to be set before loadAd, because an AdView without a size cannot load.
            adView.setAdSize(adSize)
            adView.loadAd(adCallback)
            adContainer.addView(adView)

            // The listener receives both the placeholder and the container, plus the constant 0,
            // and is attached after the load has started.
            adView.setAdListener(ShimmerAdListener(shimmerContainer, container, 0))
        }

        @JvmStatic
        fun addNativeAd(context: Activity, adFrame: FrameLayout, shimmerHideContainer: RelativeLayout, shimmerViewContainer: ShimmerFrameLayout) {
            if (!isNetworkConnected(context)) {
                shimmerViewContainer.setVisibility(View.GONE)
                shimmerHideContainer.setVisibility(View.GONE)
                return
            }
            val builder = AdLoader.Builder(
                context,
                context.getResources().getString(R.string.native_ads_id)
            )
            // The inflater is passed on as returned, possibly null, together with the target frame
            // and the constant 1.
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            builder.forNativeAd(NativeAdInflateListener(inflater, adFrame, 1))
            // The ShimmerAdListener gets the same two views that the offline branch hides, plus
            // the constant 3.
            builder.withAdListener(ShimmerAdListener(shimmerViewContainer, shimmerHideContainer, 3))
            // Video ads in the native ad start with sound on.
            val videoOptions = VideoOptions.Builder().setStartMuted(false).build()

            try {
                // If the options cannot be applied, the RemoteException is only logged, and the ad
                // is still requested without them.
                builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
            } catch (remoteException: RemoteException) {
                Log.w("NativeAdHelper", "Failed to specify native ad options", remoteException)
            }

            val adLoader = builder.build()
            // Build and load are issued together; nothing stops a second call from sending a
            // parallel request into the same adFrame.
            adLoader.loadAd(AdRequest.Builder().build())
        }

        @JvmStatic
        fun loadAndShowNativeAdAlt(context: Activity, adFrame: FrameLayout, shimmerHideContainer: RelativeLayout, shimmerViewContainer: ShimmerFrameLayout) {
            if (!isNetworkConnected(context)) {
                shimmerViewContainer.visibility = View.GONE
                shimmerHideContainer.visibility = View.GONE
                return
            }

            val builder = AdLoader.Builder(context, context.resources.getString(R.string.native_ads_id))
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            builder.forNativeAd(NativeAdInflateListener(inflater, adFrame, 2))
            builder.withAdListener(ShimmerAdListener(shimmerViewContainer, shimmerHideContainer, 1))
            val videoOptions = VideoOptions.Builder().setStartMuted(false).build()

            try {
                builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
            } catch (remoteException: RemoteException) {
                Log.w("NativeAdHelper", "Failed to specify native ad options", remoteException)
            }

            val adLoader = builder.build()
            adLoader.loadAd(AdRequest.Builder().build())
        }

        @JvmStatic
        fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
            adView.setBodyView(adView.findViewById(R.id.ad_body))
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
            adView.setIconView(adView.findViewById(R.id.ad_app_icon))
            adView.setStoreView(adView.findViewById(R.id.ad_store))
            adView.setStarRatingView(adView.findViewById(R.id.rating_bar))
            adView.setImageView(adView.findViewById(R.id.ad_image))
            adView.setMediaView(adView.findViewById<MediaView>(R.id.ad_media))
            // Store, headline and body use INVISIBLE when absent, keeping their space in the
            // layout. Call-to-action, icon and rating use GONE, collapsing it.
            if (nativeAd.getStore() != null) {
                Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE)
                (adView.getStoreView() as TextView).setText(nativeAd.getStore())
            } else {
                Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE)
            }
            // The call-to-action view only needs to be a TextView here, so a Button also satisfies
            // the cast.
            if (nativeAd.getCallToAction() != null) {
                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE)
                (adView.getCallToActionView() as TextView).setText(nativeAd.getCallToAction())
            } else {
                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.GONE)
            }
            if (nativeAd.getHeadline() != null) {
                Objects.requireNonNull(adView.getHeadlineView()).setVisibility(View.VISIBLE)
                (adView.getHeadlineView() as TextView).setText(nativeAd.getHeadline())
            } else {
                Objects.requireNonNull(adView.getHeadlineView()).setVisibility(View.INVISIBLE)
            }
            if (nativeAd.getBody() != null) {
                Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE)
                (adView.getBodyView() as TextView).setText(nativeAd.getBody())
            } else {
                Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE)
            }
            // The icon is shown through its drawable; an icon slot that is not an ImageView fails
            // the cast.
            if (nativeAd.getIcon() != null) {
                Objects.requireNonNull(adView.getIconView()).setVisibility(View.VISIBLE)
                (adView.getIconView() as ImageView).setImageDrawable(nativeAd.getIcon().getDrawable())
            } else {
                Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE)
            }
            // The rating arrives as a Double and is narrowed to Float for RatingBar.
            if (nativeAd.getStarRating() != null) {
                Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.VISIBLE)
                (adView.getStarRatingView() as RatingBar).setRating(nativeAd.getStarRating().toFloat())
            } else {
                Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.GONE)
            }
            // When media content exists, the MediaView shows it and the separate image view is
            // hidden, so only one of the two is ever visible.
            if (nativeAd.getMediaContent() != null) {
                Objects.requireNonNull(adView.getMediaView()).setMediaContent(nativeAd.getMediaContent())
                Objects.requireNonNull(adView.getMediaView()).setVisibility(View.VISIBLE)
                Objects.requireNonNull(adView.getImageView()).setVisibility(View.GONE)
            } else {
                // Without media content the roles swap: the MediaView collapses and the image view
                // is made visible.
                Objects.requireNonNull(adView.getMediaView()).setVisibility(View.GONE)
                Objects.requireNonNull(adView.getImageView()).setVisibility(View.VISIBLE)
                val imageView = adView.getImageView() as ImageView
                val drawable: Drawable? = nativeAd.getMediaContent()?.getMainImage()
                imageView.setImageDrawable(drawable)
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd)
        }

        @JvmStatic
        fun populateNativeAdViewLogged(nativeAd: NativeAd, adView: NativeAdView) {
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
            adView.setBodyView(adView.findViewById(R.id.ad_body))
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
            adView.setIconView(adView.findViewById(R.id.ad_app_icon))
            adView.setStoreView(adView.findViewById(R.id.ad_store))
            adView.setStarRatingView(adView.findViewById(R.id.rating_bar))
            adView.setImageView(adView.findViewById(R.id.ad_image))
            adView.setMediaView(adView.findViewById<MediaView>(R.id.ad_media))
            if (nativeAd.getStore() != null) {
                adView.getStoreView().setVisibility(View.VISIBLE)
                (adView.getStoreView() as TextView).setText(nativeAd.getStore())
            } else {
                adView.getStoreView().setVisibility(View.INVISIBLE)
            }
            if (nativeAd.getCallToAction() != null) {
                adView.getCallToActionView().setVisibility(View.VISIBLE)
                (adView.getCallToActionView() as TextView).setText(nativeAd.getCallToAction())
            } else {
                adView.getCallToActionView().setVisibility(View.GONE)
            }
            if (nativeAd.getHeadline() != null) {
                adView.getHeadlineView().setVisibility(View.VISIBLE)
                (adView.getHeadlineView() as TextView).setText(nativeAd.getHeadline())
            } else {
                adView.getHeadlineView().setVisibility(View.INVISIBLE)
            }
            if (nativeAd.getBody() != null) {
                adView.getBodyView().setVisibility(View.VISIBLE)
                (adView.getBodyView() as TextView).setText(nativeAd.getBody())
            } else {
                adView.getBodyView().setVisibility(View.INVISIBLE)
            }
            if (nativeAd.getIcon() != null) {
                // The icon slot is cast to AppCompatImageView here, a stricter type than the
                // ImageView used by the other two populate methods, so the layout's icon view must
                // be of that type.
                adView.getIconView().setVisibility(View.VISIBLE)
                (adView.getIconView() as AppCompatImageView).setImageDrawable(nativeAd.getIcon().getDrawable())
            } else {
                adView.getIconView().setVisibility(View.GONE)
            }
            if (nativeAd.getStarRating() != null) {
                adView.getStarRatingView().setVisibility(View.VISIBLE)
                (adView.getStarRatingView() as RatingBar).setRating(nativeAd.getStarRating().toFloat())
            } else {
                adView.getStarRatingView().setVisibility(View.GONE)
            }
            // Media content and the image view are handled exactly as in populateNativeAdView: one
            // is shown, the other collapsed.
            if (nativeAd.getMediaContent() != null) {
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent())
                adView.getMediaView().setVisibility(View.VISIBLE)
                adView.getImageView().setVisibility(View.GONE)
            } else {
                adView.getMediaView().setVisibility(View.GONE)
                adView.getImageView().setVisibility(View.VISIBLE)
                val imageView = adView.getImageView() as ImageView
                val drawable: Drawable? = nativeAd.getMediaContent()?.getMainImage()
                imageView.setImageDrawable(drawable)
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            try {
                // Any exception from binding is caught and logged under the tag "Bignative" with
                // its message, and the method then returns normally to its caller.
                adView.setNativeAd(nativeAd)
            } catch (e: Exception) {
                Log.e("Bignative", "" + e.message)

            }
        }

        @JvmStatic
        fun populateMediumNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
            adView.setBodyView(adView.findViewById(R.id.ad_body))
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
            adView.setIconView(adView.findViewById(R.id.ad_app_icon))
            adView.setStoreView(adView.findViewById(R.id.ad_store))
            adView.setStarRatingView(adView.findViewById(R.id.rating_bar))

            if (nativeAd.getStore() != null) {
                adView.getStoreView().setVisibility(View.VISIBLE)
                (adView.getStoreView() as TextView).setText(nativeAd.getStore())
            } else {
                adView.getStoreView().setVisibility(View.INVISIBLE)
            }

            if (nativeAd.getCallToAction() != null) {
                // The call-to-action slot must be a Button in this layout; a plain TextView would
                // fail this cast.
                adView.getCallToActionView().setVisibility(View.VISIBLE)
                (adView.getCallToActionView() as Button).setText(nativeAd.getCallToAction())
            } else {
                adView.getCallToActionView().setVisibility(View.GONE)
            }

            if (nativeAd.getHeadline() != null) {
                adView.getHeadlineView().setVisibility(View.VISIBLE)
                (adView.getHeadlineView() as TextView).setText(nativeAd.getHeadline())
            } else {
                adView.getHeadlineView().setVisibility(View.INVISIBLE)
            }

            // Icon, body and rating follow the same rules as the other populate methods: the icon
            // and rating collapse when absent, while the body keeps its space.
            if (nativeAd.getIcon() != null) {
                adView.getIconView().setVisibility(View.VISIBLE)
                (adView.getIconView() as ImageView).setImageDrawable(nativeAd.getIcon().getDrawable())
            } else {
                adView.getIconView().setVisibility(View.GONE)
            }

            if (nativeAd.getBody() != null) {
                adView.getBodyView().setVisibility(View.VISIBLE)
                (adView.getBodyView() as TextView).setText(nativeAd.getBody())
            } else {
                adView.getBodyView().setVisibility(View.INVISIBLE)
            }
            if (nativeAd.getStarRating() != null) {
                adView.getStarRatingView().setVisibility(View.VISIBLE)
                (adView.getStarRatingView() as RatingBar).setRating(nativeAd.getStarRating().toFloat())
            } else {
                adView.getStarRatingView().setVisibility(View.GONE)
            }
            try {
                // A failure in setNativeAd is logged under the tag "MediumNative" and otherwise
                // swallowed, so callers cannot detect it.
                adView.setNativeAd(nativeAd)
            } catch (e: Exception) {
                Log.e("MediumNative", "" + e.message)

            }
        }
    }
}
