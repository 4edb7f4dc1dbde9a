/*
 * Shows the call log behind a permission gate. The list loads only when READ_CALL_LOG,
 * READ_CONTACTS and WRITE_CONTACTS are all granted; otherwise a tappable prompt requests the
 * missing ones with request code 100. Loading shows an animation, observes the activity-scoped
 * view model's LiveData through a ContactsObserver and registers a local receiver for
 * UPDATE_CALL_LOG. If the view model is not yet initialized, the background read is started after
 * 500 ms. onResume repeats the permission check and repaints rows already laid out to match the
 * contacts_color preference. onRequestPermissionsResult then loads, asks again or shows a Settings
 * dialog.
 */
package app.calllog2;

import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;


import com.airbnb.lottie.LottieAnimationView;

import app.contact.ui.AppSettingsListener;
import app.contacts.ui.DialogCancelListener;

import app.click.CallLogUpdateReceiver;
import app.observers.ContactsObserver;

import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;


import app.prefs.AppPreferences;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.appcompat.app.AlertDialog;
import mycontact.phonebook.contact.call.contact.R;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Call log screen. The list, adapter, cache, view model and empty-state views are static, so all
 * instances share them and each call to onCreateView replaces them.
 */
public class CallLogFragment extends Fragment {
    /**
     * permissionText and permissionLayout form the prompt shown while any of the three permissions
     * is missing. Tapping the layout calls requestMissingPermissions.
     */
    public TextView permissionText;
    public LottieAnimationView loadingAnimation;
    public TextView loadingLabel;
    /**
     * setLoading hides emptyDetail together with emptyImage, but only when both are non-null.
     * showEmptyState never changes emptyDetail.
     */
    public static TextView emptyDetail;
    public RelativeLayout permissionLayout;

    public AppPreferences settings;
    public static TextView emptyText;
    public static ImageView emptyImage;
    public static CallLogAdapter adapter;
    public static RecyclerView contactsList;
    /**
     * Raw list whose elements are cast to CallLogEntry in onResume. It is replaced with an empty
     * list on each onCreateView.
     */
    public static ArrayList contacts;
    /**
     * Maps a phone number to its thumbnail Uri and keeps at most 50 entries. Each entry counts as
     * one because the plain LruCache is not subclassed to override sizeOf.
     */
    public static LruCache thumbnailCache;
    /**
     * Taken from the activity's ViewModelProvider, so it outlives this fragment's view and is
     * shared by every fragment of that activity that asks for the same class.
     */
    public static CallLogViewModel viewModel;
    public d0.ContactDeleteRunnable pendingRunnable;
    public View rootView;

    /**
     * Used here only to cancel pendingRunnable in onDestroyView. The delayed loads are posted on
     * separate Handler instances.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created once per fragment instance, so the object registered in loadCallLog is the same one
     * unregistered in onDestroyView.
     */
    public final CallLogUpdateReceiver callLogReceiver = new CallLogUpdateReceiver(this, 8);

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in loadCallLog, so UPDATE_CALL_LOG broadcasts no longer
        // reach a fragment whose view is gone.
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.callLogReceiver);
        d0.ContactDeleteRunnable runnable = this.pendingRunnable;
        if (runnable != null) {
            // removeCallbacks drops the runnable only while it is still queued. One that has
            // already run is unaffected.
            this.handler.removeCallbacks(runnable);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.layout_007c, parent, false);
        contactsList = this.rootView.findViewById(R.id.id_0333);
        emptyImage = this.rootView.findViewById(R.id.id_01d2);
        emptyText = this.rootView.findViewById(R.id.id_046a);
        emptyDetail = this.rootView.findViewById(R.id.id_0450);
        this.settings = new AppPreferences(this.getActivity());
        this.loadingAnimation = this.rootView.findViewById(R.id.id_02f4);
        this.loadingLabel = this.rootView.findViewById(R.id.id_0271);
        this.permissionLayout = this.rootView.findViewById(R.id.id_0366);
        this.permissionText = this.rootView.findViewById(R.id.id_00b0);
        // A new cache and list on every onCreateView mean that thumbnails found before a view
        // recreation are looked up again.
        thumbnailCache = new LruCache(50);
        contacts = new ArrayList();
        viewModel = new ViewModelProvider(this.getActivity()).get(CallLogViewModel.class);
        // Each check must return 0, which is PERMISSION_GRANTED. A missing WRITE_CONTACTS alone is
        // enough to keep the call log hidden.
        if (ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_CALL_LOG") != 0 || ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_CONTACTS") != 0 || ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.WRITE_CONTACTS") != 0) {
            this.permissionLayout.setVisibility(View.VISIBLE);
            this.permissionText.setVisibility(View.VISIBLE);
            this.loadingAnimation.setVisibility(View.GONE);
            this.loadingLabel.setVisibility(View.GONE);
            this.permissionLayout.setOnClickListener(new PermissionClickListener(this, 0));
        } else {
            this.permissionLayout.setVisibility(View.GONE);
            this.permissionText.setVisibility(View.GONE);
            this.loadCallLog();
        }
        return this.rootView;
    }

    /**
     * Called from onCreateView, from onResume and from DelayedCallback modes 0 to 2, so it can run
     * several times while the view exists. Each run restarts the loading animation and attaches
     * the observer again.
     */
    public final void loadCallLog() {
        this.setLoading(true);
        // The 500 ms post uses DelayedCallback mode 3, whose default branch checks initialized
        // again when it runs before submitting the read task.
        if (!viewModel.initialized) {
            (new Handler(Looper.getMainLooper())).postDelayed(new DelayedCallback(this, 3), 500L);
        }

        MutableLiveData liveData = viewModel.store;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        } else {
            // One observer at a time: each resume loads again.
            liveData.removeObservers(owner);
            liveData.observe(owner, new ContactsObserver(this, 18));
            // LocalBroadcastManager delivers only broadcasts sent within this app's process, here
            // those with the action UPDATE_CALL_LOG.
            LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.callLogReceiver, new IntentFilter("UPDATE_CALL_LOG"));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code pass through with no effect.
        if (requestCode == 100) {
            ArrayList deniedPermissions = new ArrayList();
            ArrayList permanentlyDeniedPermissions = new ArrayList();
            boolean readContactsGranted = false;
            boolean writeContactsGranted = false;
            boolean readCallLogGranted = false;
            // permissions and grantResults come from the same request and are read in parallel; a
            // result of 0 means granted. Example: READ_CONTACTS is denied with "don't ask again"
            // and the other two are granted. Both lists then hold READ_CONTACTS,
            // readContactsGranted stays false, and the Settings dialog appears.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == 0) {
                    if (permissions[i].equals("android.permission.READ_CONTACTS")) {
                        readContactsGranted = true;
                    }
                    if (permissions[i].equals("android.permission.WRITE_CONTACTS")) {
                        writeContactsGranted = true;
                    }
                    if (permissions[i].equals("android.permission.READ_CALL_LOG")) {
                        readCallLogGranted = true;
                    }
                } else {
                    deniedPermissions.add(permissions[i]);
                    // After a denial, a false rationale answer is taken to mean the user will not
                    // be asked again, so the permission counts as permanently denied.
                    if (!this.shouldShowRequestPermissionRationale(permissions[i])) {
                        permanentlyDeniedPermissions.add(permissions[i]);
                    }
                }
            }
            // The Settings dialog takes precedence over asking again. Only when nothing is
            // permanently denied are the denied permissions passed to requestPermissions.
            if (!readContactsGranted || !writeContactsGranted || !readCallLogGranted) {
                if (!permanentlyDeniedPermissions.isEmpty()) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getActivity());
                    dialogBuilder.setTitle("Permissions Required");
                    dialogBuilder.setMessage("Some permissions were permanently denied. You need to go to Settings and enable them manually.");
                    dialogBuilder.setPositiveButton("Settings", new AppSettingsListener(this, 8));
                    DialogCancelListener listener;
                    listener = new DialogCancelListener(2);
                    dialogBuilder.setNegativeButton("Cancel", listener);
                    dialogBuilder.show();
                } else if (!deniedPermissions.isEmpty()) {
                    // The request is repeated with code 100 and only the denied permissions, so
                    // this method runs again with the next answer.
                    this.requestPermissions((String[]) deniedPermissions.toArray(new String[0]), 100);
                }
            } else {
                // With all three granted, the prompt is swapped for the loading views, and
                // loadCallLog runs 100 ms later through DelayedCallback mode 1.
                this.permissionLayout.setVisibility(View.GONE);
                this.permissionText.setVisibility(View.GONE);
                this.loadingAnimation.setVisibility(View.VISIBLE);
                this.loadingLabel.setVisibility(View.VISIBLE);
                (new Handler()).postDelayed(new DelayedCallback(this, 1), 100L);
            }
        }
    }

    /**
     * Switches between loading and showing the list. When loading starts, the animation restarts
     * from progress 0; when it ends, the animation is cancelled. The list is hidden while loading,
     * and the empty-state image and detail are hidden in both cases. The null checks let it run
     * before any views are bound. The list and empty views are static, so they are the ones from
     * the most recent onCreateView.
     */
    public final void setLoading(boolean loading) {
        View view = this.loadingAnimation;
        if (view != null) {
            view.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (loading) {
                this.loadingAnimation.setProgress(0.0F);
                this.loadingAnimation.playAnimation();
            } else {
                this.loadingAnimation.cancelAnimation();
            }
        }

        view = this.loadingLabel;
        if (view != null) {
            view.setVisibility(loading ? View.VISIBLE : View.GONE);
        }

        view = contactsList;
        if (view != null) {
            view.setVisibility(loading ? View.GONE : View.VISIBLE);
        }

        view = emptyImage;
        if (view != null && emptyDetail != null) {
            view.setVisibility(View.GONE);
            emptyDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Static and unguarded: emptyImage, emptyText and contactsList must already be set by
     * onCreateView, or this throws NullPointerException.
     */
    public static void showEmptyState(boolean empty) {
        emptyImage.setVisibility(empty ? View.VISIBLE : View.GONE);
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        contactsList.setVisibility(!empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The three permissions are checked in the same order as in requestMissingPermissions. The
        // first one not granted shows the prompt with a mode 1 listener, and loadCallLog runs only
        // when all three pass.
        int status = ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_CALL_LOG");

        if (status == PackageManager.PERMISSION_GRANTED) {
            status = ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_CONTACTS");
            if (status == PackageManager.PERMISSION_GRANTED) {
                status = ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.WRITE_CONTACTS");
                if (status == PackageManager.PERMISSION_GRANTED) {
                    this.permissionLayout.setVisibility(View.GONE);
                    this.permissionText.setVisibility(View.GONE);
                    this.loadCallLog();
                } else {
                    this.permissionLayout.setVisibility(View.VISIBLE);
                    this.permissionText.setVisibility(View.VISIBLE);
                    this.loadingAnimation.setVisibility(View.GONE);
                    this.loadingLabel.setVisibility(View.GONE);
                    this.permissionLayout.setOnClickListener(new PermissionClickListener(this, 1));
                }
            } else {
                this.permissionLayout.setVisibility(View.VISIBLE);
                this.permissionText.setVisibility(View.VISIBLE);
                this.loadingAnimation.setVisibility(View.GONE);
                this.loadingLabel.setVisibility(View.GONE);
                this.permissionLayout.setOnClickListener(new PermissionClickListener(this, 1));
            }
        } else {
            this.permissionLayout.setVisibility(View.VISIBLE);
            this.permissionText.setVisibility(View.VISIBLE);
            this.loadingAnimation.setVisibility(View.GONE);
            this.loadingLabel.setVisibility(View.GONE);
            this.permissionLayout.setOnClickListener(new PermissionClickListener(this, 1));
        }

        // Repaints rows that are already laid out, so a change to contacts_color shows as soon as
        // the screen resumes. The preference counts as true when it has never been set.
        if (adapter != null && contacts != null) {
            boolean isContactColorEnabled = this.settings.sharedPreferences.getBoolean("contacts_color", true);
            FragmentActivity activity = this.getActivity();
            ColorStateList iconTint;
            int iconVisibility;
            // With colours on, each card takes its entry's colorTint and the icon is shown with
            // icon_on_card. With colours off, every card uses card_plain and the icon is hidden,
            // with icon_plain as its tint.
            if (isContactColorEnabled) {
                iconVisibility = View.VISIBLE;
                iconTint = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.icon_on_card));
            } else {
                iconVisibility = View.GONE;
                iconTint = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.icon_plain));
            }
            for (int i = 0; i < contacts.size(); ++i) {
                CallLogEntry entry = (CallLogEntry) contacts.get(i);
                ColorStateList cardTint;
                if (isContactColorEnabled) {
                    cardTint = ColorStateList.valueOf(entry.colorTint);
                } else {
                    cardTint = ColorStateList.valueOf(ContextCompat.getColor(this.getActivity(), R.color.card_plain));
                }

                // F is called with the list index; any result that is not a ContactViewHolder is
                // skipped, and adapter.notifyDataSetChanged() runs afterwards.
                RecyclerView.ViewHolder holder = contactsList.findViewHolderForAdapterPosition(i);
                if (holder instanceof ContactViewHolder) {
                    ContactViewHolder contactHolder = (ContactViewHolder) holder;
                    contactHolder.cardView.setBackgroundTintList(cardTint);
                    ImageView icon = contactHolder.actionIcon;
                    icon.setVisibility(iconVisibility);
                    icon.setImageResource(R.drawable.ic_person);
                    if (iconTint != null) {
                        icon.setImageTintList(iconTint);
                    }
                }
            }

            // After the visible rows are repainted directly, every row is rebound through the
            // adapter.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects every one of the three permissions that is not yet granted, in the order call log,
     * read contacts, write contacts. It requests them together with code 100, so
     * onRequestPermissionsResult handles the answer. If none is missing, it shows the loading
     * views and calls loadCallLog 100 ms later through DelayedCallback mode 2.
     */
    public final void requestMissingPermissions() {
        ArrayList missing = new ArrayList();
        int status = ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_CALL_LOG");
        if (status != 0) {
            missing.add("android.permission.READ_CALL_LOG");
        }

        status = ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_CONTACTS");
        if (status != 0) {
            missing.add("android.permission.READ_CONTACTS");
        }

        status = ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.WRITE_CONTACTS");
        if (status != 0) {
            missing.add("android.permission.WRITE_CONTACTS");
        }

        if (!missing.isEmpty()) {
            Iterator iterator = missing.iterator();

            // Whether or not a rationale applies, the missing permissions are requested
            boolean rationale;
            do {
                if (!iterator.hasNext()) {
                    this.requestPermissions((String[]) missing.toArray(new String[0]), 100);
                    return;
                }

                String permission = (String) iterator.next();
                rationale = this.shouldShowRequestPermissionRationale(permission);
            } while (!rationale);

            this.requestPermissions((String[]) missing.toArray(new String[0]), 100);
        } else {
            this.permissionLayout.setVisibility(View.GONE);
            this.permissionText.setVisibility(View.GONE);
            this.loadingAnimation.setVisibility(View.VISIBLE);
            this.loadingLabel.setVisibility(View.VISIBLE);
            (new Handler()).postDelayed(new DelayedCallback(this, 2), 100L);
        }

    }
}
