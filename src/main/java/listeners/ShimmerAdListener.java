/*
 * Reacts to the two outcomes of an ad load reported through AdListener; both outcomes stop and
 * hide the shimmer, and only a failure also hides the container.
 */
package listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ends an ad slot's loading placeholder: once an ad loads the shimmer stops and hides; when none loads the slot's
 * container hides too, so no empty space stays on screen.
 */
public final class ShimmerAdListener extends AdListener {
    public final ShimmerFrameLayout shimmer;
    public final RelativeLayout container;
    public final int mode;

    public ShimmerAdListener(ShimmerFrameLayout shimmer, RelativeLayout container, int mode) {
        this.shimmer = shimmer;
        this.container = container;
        this.mode = mode;
    }

    @Override
    public void onAdLoaded() {
        // Stopping the animation before hiding the view keeps it from running on an invisible
        // view.
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        // The container goes too; after a successful load it stays visible so the ad inside it
        // shows.
        container.setVisibility(View.GONE);
    }
}
