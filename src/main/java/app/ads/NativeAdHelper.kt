package app.ads

import Y3.v0_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Looper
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
import b.n_2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbgc
import com.google.android.gms.internal.ads.zzbsx
import com.google.android.gms.internal.ads.zzfrn
import d5.k_2
import g2.j_2
import g2.l_2
import g2.z_2
import java.util.Objects
import k5.p_2
import k5.q_2
import listeners.NativeAdInflateListener
import listeners.ShimmerAdListener
import o2.b1_2
import o2.q1_2
import t5.F_2
import t5.o_2
import t5.p0_2
import t5.u_2
import t5.w_2

abstract class NativeAdHelper {

    open fun getSynchronousResult(context: n_2, input: Any?): P.l_2? {
        return null
    }

    abstract fun createClient(
        context: Context,
        looper: Looper,
        settings: I2.g_2,
        options: G2.b_2,
        connectionCallbacks: G2.g_2,
        failedListener: G2.h_2
    ): I2.j_2

    abstract fun createIntent(context: n_2, input: Any?): Intent

    abstract fun onTypefaceRequestFailed(reason: Int)

    abstract fun onTypefaceReady(typeface: Typeface, fromCache: Boolean)

    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?

    companion object {
        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean {
            // A missing connectivity service or no active network both count as offline.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
            val networkInfo = connectivityManager.getActiveNetworkInfo()
            return networkInfo != null && networkInfo.isConnected()
        }

        @JvmStatic
        fun addBannerAd(context: Activity, adContainer: FrameLayout, container: RelativeLayout, shimmerContainer: ShimmerFrameLayout) {
            // Offline, no request is made and both the shimmer placeholder and its container are
            // hidden, so no empty slot stays on screen.
            if (!isNetworkConnected(context)) {
                shimmerContainer.visibility = View.GONE
                container.visibility = View.GONE
                return
            }
            val adView: l_2 = j_2(context)
            adView.setAdUnitId(context.resources.getString(R.string.adaptive_banner_ads_id))
            val adRequest = g2.g_2()
            val adCallback = g2.h_2(adRequest)

            val outMetrics = DisplayMetrics()
            context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics)

            val density = outMetrics.density
            // Width in dp, truncated rather than rounded: 1080px / 2.625 = 411.43 becomes 411.
            val adWidth = (outMetrics.widthPixels / density).toInt()
            val unusedSize = g2.i_2.i
            val unusedHandler: zzfrn = s2.d_2.b

            val resources: Resources? = (context.applicationContext ?: context).resources
            val displayMetrics: DisplayMetrics? = resources?.displayMetrics
            // -1 marks that the screen height could not be read; it selects the fixed size below
            // instead of the computed one.
            val screenHeightDp = if (resources != null && displayMetrics != null && resources.configuration != null) {
                Math.round(displayMetrics.heightPixels / displayMetrics.density)
            } else {
                -1
            }

            val adSize: g2.i_2
            if (screenHeightDp == -1) {
                adSize = g2.i_2.k
            } else {
                // Height follows the width, capped at 15% of the screen height (90dp at most) and never below 50dp
                val maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f))
                // Worked example: a 1080px-wide screen at density 2.625 gives adWidth 411, which
                // falls to the last branch: round(411 / 320 * 50) = 64; on an 800dp-tall screen
                // maxHeight is min(90, 120) = 90, so the size is 411x64.
                val scaledHeight = if (adWidth > 655) {
                    Math.round(adWidth / 728.0f * 90.0f)
                } else if (adWidth > 632) {
                    81
                } else if (adWidth > 526) {
                    Math.round(adWidth / 468.0f * 60.0f)
                } else if (adWidth > 432) {
                    68
                } else {
                    Math.round(adWidth / 320.0f * 50.0f)
                }
                // The 50dp floor is applied after the cap, so it wins on short screens: at 300dp
                // tall maxHeight is 45, yet the height still comes out as 50.
                adSize = g2.i_2(adWidth, Math.max(Math.min(scaledHeight, maxHeight), 50))
            }
            adSize.d = true

            adView.setAdSize(adSize)
            adView.a(adCallback)
            adContainer.addView(adView)

            adView.setAdListener(ShimmerAdListener(shimmerContainer, container, 0))
        }

        @JvmStatic
        fun throwOnFailure(result: Any?) {
            // Only a failure wrapper is rethrown; any other value, null included, passes through.
            if (result is b5.d_2) {
                throw result.s
            }
        }

        @JvmStatic
        fun isBetterFocusCandidate(direction: Int, source: Rect, rect1: Rect, rect2: Rect): Boolean {
            // rect1 can only beat rect2 when rect1 lies in the source's beam across the direction
            // and rect2 does not.
            val firstOverlaps = rangesOverlap(direction, source, rect1)
            val secondOverlaps = rangesOverlap(direction, source, rect2)
            if (secondOverlaps || !firstOverlaps) {
                return false
            }
            // 17, 33, 66 and 130 are the View focus constants for left, up, right and down. A true
            // here means rect2 is not wholly past the source's leading edge, so the in-beam rect1
            // wins.
            when (direction) {
                17 -> if (source.left < rect2.right) return true
                33 -> if (source.top < rect2.bottom) return true
                66 -> if (source.right > rect2.left) return true
                130 -> if (source.bottom > rect2.top) return true
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // For left and right moves an in-beam candidate always wins once rect2 is wholly
            // ahead.
            if (direction == 17 || direction == 66) {
                return true
            }
            val majorDistance = distanceAlongDirection(direction, source, rect1)
            val farEdgeDistance = when (direction) {
                17 -> source.left - rect2.left
                33 -> source.top - rect2.top
                66 -> rect2.right - source.right
                130 -> rect2.bottom - source.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // For up and down, rect1 wins only if its gap is shorter than the distance to rect2's
            // far edge, counted as at least 1. Example: source top 100, rect1 bottom 80, rect2 top
            // 10 gives 20 < 90, so true.
            return majorDistance < Math.max(1, farEdgeDistance)
        }

        @JvmStatic
        fun rangesOverlap(direction: Int, rect: Rect, rect1: Rect): Boolean {
            return when (direction) {
                // Touching edges count as overlap because both comparisons are inclusive.
                17, 66 -> rect1.bottom >= rect.top && rect1.top <= rect.bottom
                33, 130 -> rect1.right >= rect.left && rect1.left <= rect.right
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun checkFunctionArity(arity: Int, obj: Any?) {
            // Null always passes. Any other object must be a b5.a_2 whose arity matches, otherwise
            // it fails with the same message shape a Kotlin function cast gives.
            if (obj != null && (obj !is b5.a_2 || (if (obj is l5.g_2) obj.d()
                    else if (obj is k5.a_2) 0 else if (obj is k5.l_2) 1 else if (obj is p_2) 2 else if (obj is q_2) 3 else -1)
                    != arity)) {
                val typeName = X1.c_2.j("kotlin.jvm.functions.Function", arity)
                val message = X1.c_2.z(obj.javaClass.name, " cannot be cast to ", typeName)
                val exception = ClassCastException(message)
                d5.h_2.C(NativeAdHelper::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun convertDuration(value: Long, sourceUnit: s5.c_2, targetUnit: s5.c_2): Long {
            // Converts value from sourceUnit into targetUnit; note the order of the arguments.
            return targetUnit.s.convert(value, sourceUnit.s)
        }

        @JvmStatic
        fun createContinuation(receiver: Any?, completion: d5.e_2, block: p_2): d5.e_2 {
            val continuation: d5.e_2
            // An f5.a_2 block builds its own continuation. Other blocks are wrapped, and the
            // wrapper depends on whether the completion's context is d5.l_2.s.
            if (block is f5.a_2) {
                continuation = block.h(receiver, completion)
            } else {
                val context: k_2 = completion.context
                continuation = if (context == d5.l_2.s) e5.b_2(receiver, completion, block) else e5.c_2(completion, context, block, receiver)
            }
            return continuation
        }

        @JvmStatic
        fun createFailure(exception: Throwable): b5.d_2 {
            return b5.d_2(exception)
        }

        @JvmStatic
        fun getOrCreateCancellableContinuation(delegate: d5.e_2): t5.g_2 {
            // A delegate that is not a y5.h_2 has no slot to reuse, so it always gets a fresh
            // instance in mode 1.
            if (delegate !is y5.h_2) {
                return t5.g_2(1, delegate)
            }
            var reusable: t5.g_2? = null
            // Empty slot: claim it with the marker and build a new instance. Slot holding an
            // instance: take it over with a CAS and retry if another thread changed it first.
            // Marker or Throwable: keep re-reading until the slot changes.
            claim@ while (true) {
                val updater = y5.h_2.z
                val state = updater.get(delegate)
                val claimedMarker = y5.a_2.d
                if (state == null) {
                    updater.set(delegate, claimedMarker)
                    reusable = null
                    break
                }
                if (state is t5.g_2) {
                    do {
                        if (updater.compareAndSet(delegate, state, claimedMarker)) {
                            reusable = state
                            break@claim
                        }
                    } while (updater.get(delegate) === state)
                    continue
                }
                if (state !== claimedMarker && state !is Throwable) {
                    // Any other value in the slot breaks the slot's invariant and is rejected.
                    throw IllegalStateException("Inconsistent state $state")
                }
            }
            if (reusable != null) {
                val stateUpdater = t5.g_2.y
                val state = stateUpdater.get(reusable)
                var result: t5.g_2? = null
                // An instance whose state is o_2 with a non-null d is not reused: p() is called on
                // it and a new instance is made below.
                if (state is o_2 && state.d != null) {
                    reusable.p()
                } else {
                    // Resets the counter and the state of the claimed instance before handing it
                    // out again.
                    t5.g_2.x.set(reusable, 536870911)
                    stateUpdater.set(reusable, t5.b_2.s)
                    result = reusable
                }
                if (result != null) {
                    return result
                }
            }
            return t5.g_2(2, delegate)
        }

        @JvmStatic
        fun handleCoroutineException(context: k_2, exception: Throwable) {
            // Every registered handler is called. One that throws does not stop the rest; its
            // failure is reported to the current thread at once.
            for (handler in y5.f_2.a as Collection<w_2>) {
                try {
                    (handler as u5.b_2).C(context, exception)
                } catch (handlerException: Throwable) {
                    val reported: Throwable
                    // A handler that rethrows the same exception has it reported as is, which
                    // avoids wrapping an exception in itself.
                    if (exception === handlerException) {
                        reported = exception
                    } else {
                        reported = RuntimeException("Exception while trying to handle coroutine exception", handlerException)
                        K3.b_2.a(reported, exception)
                    }
                    val thread = Thread.currentThread()
                    thread.getUncaughtExceptionHandler().uncaughtException(thread, reported)
                }
            }
            // Attaching the context details to the exception is best effort; a failure there must
            // not stop delivery below.
            try {
                K3.b_2.a(exception, y5.g_2(context))
            } catch (ignored: Throwable) {
            }
            // The original exception always reaches the current thread's uncaught handler, whether
            // or not any handler ran.
            val thread = Thread.currentThread()
            thread.getUncaughtExceptionHandler().uncaughtException(thread, exception)
        }

        @JvmStatic
        fun intercepted(continuation: d5.e_2): d5.e_2 {
            var result: d5.e_2? = continuation
            val impl: f5.c_2? = if (continuation is f5.c_2) continuation else null
            if (impl != null) {
                result = impl.u
                // The intercepted continuation is cached in u, so repeated calls return the same
                // object. Without an interceptor the continuation itself is cached.
                if (result == null) {
                    val interceptor = impl.context.o(d5.f_2.s) as d5.g_2?
                    val interceptedContinuation: d5.e_2 = if (interceptor != null) {
                        y5.h_2(interceptor as u_2, impl)
                    } else {
                        impl
                    }
                    impl.u = interceptedContinuation
                    result = interceptedContinuation
                }
            }
            return result
        }

        @JvmStatic
        fun isCancellableMode(mode: Int): Boolean {
            // Modes 1 and 2 are the ones used when the instances above are created.
            return mode == 1 || mode == 2
        }

        @JvmStatic
        fun isCandidate(direction: Int, rect: Rect, rect1: Rect): Boolean {
            // A rect counts only if it lies in the given direction from the source; a rect
            // identical to the source never qualifies, because the last comparison is strict.
            return when (direction) {
                17 -> (rect.right > rect1.right || rect.left >= rect1.right) && rect.left > rect1.left
                33 -> (rect.bottom > rect1.bottom || rect.top >= rect1.bottom) && rect.top > rect1.top
                66 -> (rect.left < rect1.left || rect.right <= rect1.left) && rect.right < rect1.right
                130 -> (rect.top < rect1.top || rect.bottom <= rect1.top) && rect.bottom < rect1.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun distanceAlongDirection(direction: Int, rect: Rect, rect1: Rect): Int {
            val distance = when (direction) {
                17 -> rect.left - rect1.right
                33 -> rect.top - rect1.bottom
                66 -> rect1.left - rect.right
                130 -> rect1.top - rect.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // Overlapping rects give a negative gap, which is clamped to 0.
            return Math.max(0, distance)
        }

        @JvmStatic
        fun centerOffsetAcrossDirection(direction: Int, rect: Rect, rect1: Rect): Int {
            return when (direction) {
                // Centers use integer halves: heights 10 and 20 at tops 0 and 30 give centers 5
                // and 40, an offset of 35.
                17, 66 -> Math.abs(rect.height() / 2 + rect.top - (rect1.height() / 2 + rect1.top))
                33, 130 -> Math.abs(rect.width() / 2 + rect.left - (rect1.width() / 2 + rect1.left))
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun dispatchResume(task: F_2, delegate: d5.e_2, undispatched: Boolean) {
            val state = task.k()
            val exception = task.f(state)
            // A failed task resumes the delegate with a failure wrapper instead of a value, so the
            // receiver can rethrow it.
            val result: Any? = if (exception != null) {
                createFailure(exception)
            } else {
                task.g(state)
            }
            if (undispatched) {
                val dispatched = delegate as y5.h_2
                val continuation: d5.e_2 = dispatched.w
                val context: k_2 = continuation.context
                // Undispatched resumption runs in the current thread, so the context's state is
                // swapped in here and restored in the finally block.
                val oldValue = y5.a_2.e(context, dispatched.y)
                val undispatchedCompletion: p0_2? = if (oldValue !== y5.a_2.f) {
                    v0_2.m(continuation, context, oldValue)
                } else {
                    null
                }
                try {
                    continuation.e(result)
                } finally {
                    // The old state is restored only if there is no undispatched completion, or if
                    // T() on it returns true.
                    if (undispatchedCompletion == null || undispatchedCompletion.T()) {
                        y5.a_2.b(context, oldValue)
                    }
                }
            } else {
                delegate.e(result)
            }
        }

        @JvmStatic
        fun addNativeAd(context: Activity, adFrame: FrameLayout, shimmerHideContainer: RelativeLayout, shimmerViewContainer: ShimmerFrameLayout) {
            if (!isNetworkConnected(context)) {
                shimmerViewContainer.setVisibility(View.GONE)
                shimmerHideContainer.setVisibility(View.GONE)
                return
            }
            val builder = g2.e_2(
                context,
                context.getResources().getString(R.string.native_ads_id)
            )
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            builder.b(NativeAdInflateListener(inflater, adFrame, 1))
            builder.c(ShimmerAdListener(shimmerViewContainer, shimmerHideContainer, 3))
            // Both native loaders build the same options; they differ only in the codes passed to
            // the two listeners.
            val videoOptionsBuilder = v1.l_2(1)
            videoOptionsBuilder.a = false
            val videoOptions = z_2(videoOptionsBuilder)

            // A failure to set the options is only logged; loading still goes ahead without them.
            try {
                builder.b.zzo(zzbgc(4, false, -1, false, 1, q1_2(videoOptions), false, 0, 0, false, 1 - 1))
            } catch (remoteException: RemoteException) {
                s2.j_2.h("Failed to specify native ad options", remoteException)
            }

            val adLoader = builder.a()
            // Loading is started last, after both listeners and the options are attached to the
            // builder.
            adLoader.a(g2.h_2(g2.g_2()))
        }

        @JvmStatic
        fun loadAndShowNativeAdAlt(context: Activity, adFrame: FrameLayout, shimmerHideContainer: RelativeLayout, shimmerViewContainer: ShimmerFrameLayout) {
            if (!isNetworkConnected(context)) {
                shimmerViewContainer.visibility = View.GONE
                shimmerHideContainer.visibility = View.GONE
                return
            }

            val builder = g2.e_2(context, context.resources.getString(R.string.native_ads_id))
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            builder.b(NativeAdInflateListener(inflater, adFrame, 2))
            builder.c(ShimmerAdListener(shimmerViewContainer, shimmerHideContainer, 1))
            val videoOptionsBuilder = v1.l_2(1)
            videoOptionsBuilder.a = false
            val videoOptions = z_2(videoOptionsBuilder)

            try {
                builder.b.zzo(zzbgc(4, false, -1, false, 1, q1_2(videoOptions), false, 0, 0, false, 1 - 1))
            } catch (remoteException: RemoteException) {
                s2.j_2.h("Failed to specify native ad options", remoteException)
            }

            val adLoader = builder.a()
            adLoader.a(g2.h_2(g2.g_2()))
        }

        @JvmStatic
        fun populateNativeAdView(nativeAd: zzbsx, adView: NativeAdView) {
            // All these ids must exist in the layout: Objects.requireNonNull below throws as soon
            // as one lookup returns null.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
            adView.setBodyView(adView.findViewById(R.id.ad_body))
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
            adView.setIconView(adView.findViewById(R.id.ad_app_icon))
            adView.setStoreView(adView.findViewById(R.id.ad_store))
            adView.setStarRatingView(adView.findViewById(R.id.rating_bar))
            adView.setImageView(adView.findViewById(R.id.ad_image))
            adView.setMediaView(adView.findViewById<MediaView>(R.id.ad_media))
            // Missing store, headline and body are INVISIBLE and keep their space; a missing call
            // to action, icon or rating is GONE and collapses.
            if (nativeAd.getStore() != null) {
                Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE)
                (adView.getStoreView() as TextView).setText(nativeAd.getStore())
            } else {
                Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE)
            }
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
            if (nativeAd.getIcon() != null) {
                Objects.requireNonNull(adView.getIconView()).setVisibility(View.VISIBLE)
                (adView.getIconView() as ImageView).setImageDrawable(nativeAd.getIcon().getDrawable())
            } else {
                Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE)
            }
            if (nativeAd.getStarRating() != null) {
                Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.VISIBLE)
                (adView.getStarRatingView() as RatingBar).setRating(nativeAd.getStarRating().toFloat())
            } else {
                Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.GONE)
            }
            if (nativeAd.getMediaContent() != null) {
                // Media content goes to the MediaView, and the plain image view is hidden so the
                // two never show together.
                Objects.requireNonNull(adView.getMediaView()).setMediaContent(nativeAd.getMediaContent())
                Objects.requireNonNull(adView.getMediaView()).setVisibility(View.VISIBLE)
                Objects.requireNonNull(adView.getImageView()).setVisibility(View.GONE)
            } else {
                Objects.requireNonNull(adView.getMediaView()).setVisibility(View.GONE)
                Objects.requireNonNull(adView.getImageView()).setVisibility(View.VISIBLE)
                val imageView = adView.getImageView() as ImageView
                val mediaContent = nativeAd.getMediaContent() as b1_2
                val drawable: Drawable? = try {
                    val wrapper = mediaContent.a.zzi()
                    if (wrapper != null) O2.b_2.P(wrapper) as Drawable? else null
                } catch (e: RemoteException) {
                    s2.j_2.e("", e)
                    null
                }
                imageView.setImageDrawable(drawable)
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd)
        }

        @JvmStatic
        fun populateNativeAdViewLogged(nativeAd: zzbsx, adView: NativeAdView) {
            // Same binding as populateNativeAdView, but the views are used without the null
            // checks, and the icon view must be an AppCompatImageView or the cast throws.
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
            if (nativeAd.getMediaContent() != null) {
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent())
                adView.getMediaView().setVisibility(View.VISIBLE)
                adView.getImageView().setVisibility(View.GONE)
            } else {
                adView.getMediaView().setVisibility(View.GONE)
                adView.getImageView().setVisibility(View.VISIBLE)
                val imageView = adView.getImageView() as ImageView
                val mediaContent = nativeAd.getMediaContent() as b1_2
                val drawable: Drawable? = try {
                    val wrapper = mediaContent.a.zzi()
                    if (wrapper != null) O2.b_2.P(wrapper) as Drawable? else null
                } catch (e: RemoteException) {
                    s2.j_2.e("", e)
                    null
                }
                imageView.setImageDrawable(drawable)
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            try {
                adView.setNativeAd(nativeAd)
            } catch (e: Exception) {
                Log.e("Bignative", "" + e.message)

            }
        }

        @JvmStatic
        fun populateMediumNativeAdView(nativeAd: zzbsx, adView: NativeAdView) {
            // The medium layout binds no image or media view. Its call-to-action view must be a
            // Button.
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
            // As with the logged variant, setNativeAd runs last and its exceptions are only
            // logged.
            try {
                adView.setNativeAd(nativeAd)
            } catch (e: Exception) {
                Log.e("MediumNative", "" + e.message)

            }
        }
    }
}
