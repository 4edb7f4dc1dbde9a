/*
 * Shows the device contacts in an alphabet-indexed list, asks for the contact and call-log
 * permissions it needs, and runs a multi-select action mode for delete, select-all and share.
 * Loading goes through LoaderManager: startLoader restarts loader 0 with this fragment as
 * callback, and onContactsLoaded refills the static container in place before the adapter rebuilds
 * its items. The adapter, recycler view, selection list, action mode and placeholder views are
 * static and shared, so the most recently created view wins. Permissions are checked on view
 * creation, on resume and after each permission result.
 */
package app.contacts.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import fastscroll.app.fastscrollalphabetindex.AlphabetIndexFastScrollRecyclerView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.ViewModelStoreOwner;

import mycontact.phonebook.contact.call.contact.R;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;
import mycontact.phonebook.contact.call.contact.ContactUtills.LinearLayoutManagerWithSmoothScroller;

import app.contacts.list.IndexedContactsAdapter;
import app.contacts.list.ContactsListener;

import contacts.Contact;
import contacts.ContactLoader;
import contacts.ContactsViewModel;


import app.contact.ui.DialogActionClickListener;
import app.contact.ui.MultiActionClickListener;

import app.prefs.AppPreferences;
import androidx.core.content.res.ResourcesCompat;
import app.listeners.ContactCountListener;
import androidx.loader.app.LoaderManager;
import app.observers.ContactsObserver;
import app.util.DialogUtils;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.appcompat.app.AlertDialog;

/**
 * Acts as both the loader callback (ContactsListener) and the ActionMode callback, so load results
 * and selection-menu clicks both arrive here.
 */
public class ContactsFragment extends Fragment implements ContactsListener, ActionMode.Callback {
    /**
     * Static and nulled in onDestroyActionMode, so the readers here check it for null, except
     * finishSelection, which relies on selectionMode being true.
     */
    public static ActionMode actionMode = null;
    /**
     * Static list of loaded contacts; select-all copies all of it into selectedContacts and
     * compares sizes against it.
     */
    public static ArrayList container = new ArrayList();
    public static IndexedContactsAdapter contactsAdapter = null;
    public static AlphabetIndexFastScrollRecyclerView indexRecyclerView = null;
    /**
     * Final and static: one selection list is shared by every instance and is only cleared, never
     * replaced.
     */
    public static final ArrayList selectedContacts = new ArrayList();
    /**
     * finishSelection does nothing unless this is true, and onDestroyActionMode resets it.
     */
    public static boolean selectionMode = false;
    public static ImageView emptyImage;
    public static TextView emptyText;
    
    public boolean actionModeActive = false;
    public AppPreferences preferences;
    public ItemTouchHelper swipeHelper;
    /**
     * The host activity, set in onAttach and nulled in both onDetach and onDestroy.
     */
    public ContactCountListener countListener;
    public RelativeLayout permissionLayout;
    public TextView permissionText;
    public ContactLoader contactLoader;

    /**
     * Titles the action mode with the selection size, e.g. three picked contacts give "3
     * selected"; does nothing when no action mode is open.
     */
    public static void updateSelectionTitle() {
        if (actionMode != null) {
            actionMode.setTitle(selectedContacts.size() + " selected");
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ContactCountListener fails here with a RuntimeException
        // instead of later at the count update.
        if (context instanceof ContactCountListener) {
            this.countListener = (ContactCountListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement ContactCountListener");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoaderManager registry = LoaderManager.getInstance(this);
        // Loader id 1 is restarted here and destroyed in onDestroy; contact loads use id 0 through
        // startLoader.
        registry.restartLoader(1, null, this);
        this.contactLoader = new ContactLoader(requireContext());
        // The view model is scoped to the host activity, and its state is observed for this
        // fragment's lifecycle.
        ViewModelStoreOwner activity = (ViewModelStoreOwner) getActivity();
        ViewModelProvider holder = new ViewModelProvider(activity);
        holder.get(ContactsViewModel.class).state.observe(this, new ContactsObserver(this, 17));
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_profile, container, false);

        // Reset contacts each time view is created
        this.container = new ArrayList();

        FragmentActivity activity = getActivity();
        this.preferences = new AppPreferences(activity);

        // Assigns the static recycler view, so the latest created view replaces any earlier one.
        this.indexRecyclerView = (AlphabetIndexFastScrollRecyclerView) inflate.findViewById(R.id.btn_category);

        emptyImage = (ImageView) inflate.findViewById(R.id.caller_header_contact_img);
        emptyText = (TextView) inflate.findViewById(R.id.caller_header_incoming_call_state);

        this.permissionLayout = (RelativeLayout) inflate.findViewById(R.id.profile_page_open_circle_radiobtn_content);
        this.permissionText = (TextView) inflate.findViewById(R.id.call_head_navigation_tv);

        // Show or hide based on permissions
        boolean hasPermission = !(ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_CONTACTS") != 0 ||
                                  ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_CONTACTS") != 0 ||
                                  ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_CALL_LOG") != 0);

        // checkSelfPermission returns 0 when granted; READ_CONTACTS, WRITE_CONTACTS and
        // READ_CALL_LOG must all be granted, otherwise the permission prompt replaces the
        // empty-state views.
        if (hasPermission) {
            permissionLayout.setVisibility(View.GONE);
            permissionText.setVisibility(View.GONE);
            startLoader(); //  Load contacts if permission granted
        } else {
            permissionLayout.setVisibility(View.VISIBLE);
            permissionText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            // The prompt's click listener is built with value 1 here; onResume replaces it with a
            // value-0 listener.
            permissionLayout.setOnClickListener(new PermissionClickListener(this, 1));
        }

        // RecyclerView setup
        getActivity();
        indexRecyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(1));
        // container is static. The fresh list assigned at the start of onCreateView is the one this adapter
        // wraps, and onContactsLoaded refills that same list in place with clear and addAll, so
        // the adapter needs no replacement.
        ArrayList currentContacts = this.container;
        FragmentActivity host = getActivity();
        // The adapter takes this fragment as its listener and is published in the static field
        // used by onContactsLoaded, onResume and the action-mode callbacks.
        IndexedContactsAdapter adapter = new IndexedContactsAdapter(currentContacts, host, this);
        contactsAdapter = adapter;

        indexRecyclerView.setAdapter(adapter);
        // Index bar styling: text size 11, grey (#6A6A6A) bar and letters, and a green (#22A06B)
        // highlighted letter.
        indexRecyclerView.setIndexTextSize(11);
        indexRecyclerView.setIndexBarTextColor("#6A6A6A");
        indexRecyclerView.setIndexBarColor("#6A6A6A");
        indexRecyclerView.setIndexbarHighLateTextColor("#22A06B");
        indexRecyclerView.setIndexBarHighLateTextVisibility(true);
        indexRecyclerView.setIndexBarTransparentValue(0.0f);

        Context context = getActivity();
        // A restricted context skips font loading and passes null as the typeface.
        indexRecyclerView.setTypeface(context.isRestricted() ? null
                : ResourcesCompat.getFont(context, R.font.roboto));
        indexRecyclerView.setPreviewVisibility(true);

        return inflate;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        LoaderManager registry = LoaderManager.getInstance(this);
        // Only loader 1 is destroyed explicitly here.
        registry.destroyLoader(1);
        this.countListener = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.countListener = null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 is handled, which is the code both requestPermissions calls in
        // this class use.
        if (requestCode == 100) {
            ArrayList permissionsToRequest = new ArrayList();
            ArrayList permanentlyDenied = new ArrayList();

            boolean readContacts = false;
            boolean writeContacts = false;
            boolean readCallLog = false;

            // Each granted entry hides the prompt and schedules a value-1 DelayedPermissionTask
            // after 100 ms, so three grants schedule three such tasks, plus the value-2 task
            // below.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (permissions[i].equals(Manifest.permission.READ_CONTACTS)) readContacts = true;
                    if (permissions[i].equals(Manifest.permission.WRITE_CONTACTS)) writeContacts = true;
                    if (permissions[i].equals(Manifest.permission.READ_CALL_LOG)) readCallLog = true;

                    permissionLayout.setVisibility(View.GONE);
                    permissionText.setVisibility(View.GONE);

                    new Handler().postDelayed(new DelayedPermissionTask(this, 1), 100L);
                } else {
                    permissionsToRequest.add(permissions[i]);
                    // A denied permission with no rationale to show counts as permanently denied
                    // and leads to the settings dialog instead of another request.
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        permanentlyDenied.add(permissions[i]);
                    }
                }
            }

            // Precedence: all three granted, then any permanent denial, then a re-request of the
            // denied ones. For example, if contacts are granted but the call log is denied with a
            // rationale, only READ_CALL_LOG is asked again.
            if (readContacts && writeContacts && readCallLog) {
                permissionLayout.setVisibility(View.GONE);
                permissionText.setVisibility(View.GONE);

                new Handler().postDelayed(new DelayedPermissionTask(this, 2), 100L);
            } else if (!permanentlyDenied.isEmpty()) {
                // Permanent denial
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setTitle("Permissions Required");
                builder.setMessage("Some permissions were permanently denied. You need to go to Settings and enable them manually.");
                builder.setPositiveButton("Settings", new OpenSettingsClickListener(this, 1));
                builder.setNegativeButton("Cancel", new DialogCancelListener(0));
                builder.show();
            } else if (!permissionsToRequest.isEmpty()) {
                String[] array = (String[]) permissionsToRequest.toArray(new String[0]);
                // Re-asks with the same code 100, so the answer returns through this method again.
                requestPermissions(array, 100);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Same three-permission test as onCreateView, rerun here so a grant made in system
        // settings takes effect when the user returns.
        boolean hasPermission = !(ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_CONTACTS") != 0 ||
                                  ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_CONTACTS") != 0 ||
                                  ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_CALL_LOG") != 0);

        if (hasPermission) {
            //  Permission granted → hide layout
            permissionLayout.setVisibility(View.GONE);
            permissionText.setVisibility(View.GONE);
            // Restarting loader 0 on every resume reloads the contacts each time the fragment
            // returns to the foreground.
            startLoader();  //  Load contacts after permission check
        } else {
            //  Permission not granted → show layout
            permissionLayout.setVisibility(View.VISIBLE);
            permissionText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            permissionLayout.setOnClickListener(new PermissionClickListener(this, 0));
        }

        // The swipe_action preference toggles swiping. When it is on, one ItemTouchHelper is
        // created lazily and attached. When it is off, the helper is detached and dropped, so the
        // next enabled resume builds a new one.
        if (this.preferences.sharedPreferences.getBoolean("swipe_action", false)) {
            if (this.swipeHelper == null) {
                // 12 is ItemTouchHelper.LEFT (4) plus RIGHT (8); the third argument 0 selects
                // SwipeActionCallback's contacts-tab branch.
                SwipeActionCallback callback = new SwipeActionCallback(this, 12, 0);
                this.swipeHelper = new ItemTouchHelper(callback);
            }
            RecyclerView recyclerView = this.indexRecyclerView;
            if (recyclerView != null) {
                // Attaching on every resume is harmless, because ItemTouchHelper returns early
                // when it is already attached to the same view.
                this.swipeHelper.attachToRecyclerView(recyclerView);
            }
        } else {
            Log.d("swipe_actioncontacts", "onResume: swipe");
            ItemTouchHelper helper = this.swipeHelper;
            if (helper != null) {
                helper.attachToRecyclerView(null);
                this.swipeHelper = null;
            }
        }

        IndexedContactsAdapter adapter = this.contactsAdapter;
        // contactsAdapter is set in onCreateView; this call throws if it is still null.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final ContactLoader onCreateLoader() {
        return new ContactLoader(getActivity());
    }

    @Override
    public final void onContactsLoaded(List contacts) {
        ImageView emptyImage;
        TextView emptyText;

        // Results can arrive after detachment; without a context the requireContext calls below
        // would throw.
        if (!isAdded() || getContext() == null) {
            Log.w("Contacts", "Fragment detached or context null, aborting onLoadContactsFinished");
            return;
        }

        boolean readContacts = ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_CONTACTS") == 0;
        boolean writeContacts = ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_CONTACTS") == 0;
        boolean readCallLog = ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_CALL_LOG") == 0;

        // The permissions are checked again at delivery time, so a revoke between request and
        // result leaves the list untouched.
        if (!readContacts || !writeContacts || !readCallLog) {
            Log.e("Contacts", "Permissions not granted for reading contacts.");
            return;
        }

        // A null list and an empty list both show the no-contacts message. An empty list also
        // clears the rows of an earlier load.
        if (contacts == null) {
            Log.e("Contacts", "Contacts list is null");
            this.emptyImage.setVisibility(View.VISIBLE);
            this.emptyText.setText(R.string.no_contacts_phone);
            this.emptyText.setVisibility(View.VISIBLE);
            return;
        }

        if (contacts.isEmpty()) {
            this.container.clear();
            // initItems runs after the backing list is cleared, so the adapter rebuilds its rows
            // from the empty list before redrawing.
            this.contactsAdapter.initItems();
            this.contactsAdapter.notifyDataSetChanged();
            this.emptyImage.setVisibility(View.VISIBLE);
            this.emptyText.setText(R.string.no_contacts_phone);
            this.emptyText.setVisibility(View.VISIBLE);
        } else {
            this.container.clear();
            this.container.addAll(contacts);
            // Order matters: container is refilled first, then the adapter rebuilds its items from
            // it, then the views are notified.
            this.contactsAdapter.initItems();
            this.contactsAdapter.notifyDataSetChanged();
            // The count reaches the host through a cast to MainActivity. Any exception, such as
            // from a different host type or a listener already cleared, is printed and loading
            // goes on.
            try {
                ((MainActivity) this.countListener).setContactCount(this.container.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.contactsAdapter.notifyDataSetChanged();
            emptyImage = this.emptyImage;
            emptyImage.setVisibility(View.GONE);
            emptyText = this.emptyText;
            emptyText.setVisibility(View.GONE);
        }
    }



    @Override
    public final void onLoaderReset() {
        // Clears the displayed rows by giving the adapter a new empty list and rebuilding its
        // items from it.
        IndexedContactsAdapter adapter = contactsAdapter;
        adapter.contacts = new ArrayList<>();
        adapter.initItems();
        adapter.notifyDataSetChanged();
    }

    public final void startLoader() {
        LoaderManager registry = LoaderManager.getInstance(this);
        // A restart, not an init, so each call drops any earlier load and delivers fresh results
        // to onContactsLoaded.
        registry.restartLoader(0, null, this);
    }



    public final void finishSelection() {
        // Requires actionMode to be set whenever selectionMode is true. finish also triggers
        // onDestroyActionMode, which resets the same state.
        if (selectionMode) {
            ArrayList selected = selectedContacts;
            selected.clear();

            ActionMode action = actionMode;
            action.finish();

            IndexedContactsAdapter adapter = contactsAdapter;
            adapter.notifyDataSetChanged();
            selectionMode = false;
        }
    }

    public final void requestMissingPermissions() {
        // Collects each of the three permissions not yet granted, in the order call log, read
        // contacts, write contacts.
        ArrayList permissionsToRequest = new ArrayList();

        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_CALL_LOG") != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add("android.permission.READ_CALL_LOG");
        }
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add("android.permission.READ_CONTACTS");
        }
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add("android.permission.WRITE_CONTACTS");
        }

        if (!permissionsToRequest.isEmpty()) {
            // Both paths request the same array with code 100, so the answer reaches
            // onRequestPermissionsResult either way.
            Iterator iterator = permissionsToRequest.iterator();
            while (iterator.hasNext()) {
                String permission = (String) iterator.next();
                if (shouldShowRequestPermissionRationale(permission)) {
                    String[] array = (String[]) permissionsToRequest.toArray(new String[0]);
                    requestPermissions(array, 100);
                    return;
                }
            }
            String[] array = (String[]) permissionsToRequest.toArray(new String[0]);
            requestPermissions(array, 100);
        } else {
            // Nothing is missing, so the prompt is hidden and a value-3 DelayedPermissionTask runs
            // after 100 ms.
            this.permissionLayout.setVisibility(View.GONE);
            this.permissionText.setVisibility(View.GONE);
            Handler handler = new Handler();
            handler.postDelayed(new DelayedPermissionTask(this, 3), 100L);
        }
    }


    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Three menu ids are handled; any other id returns false, so the event is not consumed.
        int itemId = item.getItemId();
        int idDelete = R.id.id_0121;
        int idSelectAll = R.id.id_0390;
        int idShare = R.id.id_03a0;
        ArrayList selected = selectedContacts;

        if (itemId == idDelete) {
            // An empty selection shows a toast and still consumes the click.
            if (selected.isEmpty()) {
                Toast.makeText(getActivity(), getString(R.string.contact_toast_delete_all_contact_fail_text), Toast.LENGTH_SHORT).show();
                return true;
            }
            Activity activity = getActivity();
            if (activity == null) return true;

            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // The dialog gets 90% of the visible frame width, e.g. 1080 pixels give 972, and a
            // height of -2, which is ViewGroup.LayoutParams.WRAP_CONTENT.
            int width = rect.width();

            Dialog dialog = new Dialog(activity, R.style.style_common_dialog);
            Window window = DialogUtils.setUpDialog(dialog, 1, false, true, R.layout.dialog_choose_button);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            FrameLayout leftPane = (FrameLayout) DialogUtils.sizeAndFindView(dialog.getWindow(), (int) (width * 0.9), -2, dialog, R.id.negative_button);
            FrameLayout rightPane = (FrameLayout) dialog.findViewById(R.id.positive_button);

            // The shared selection list itself is handed to the negative-button pane's listener,
            // not a copy of it.
            leftPane.setOnClickListener(new DialogActionClickListener(this, dialog, selected, 12));
            rightPane.setOnClickListener(new MultiActionClickListener(this, 22, dialog));

            dialog.show();
            return true;
        }

        if (itemId != idSelectAll) {
            if (itemId != idShare) {
                return false;
            }

            if (selected.isEmpty()) {
                Toast.makeText(getActivity(), getString(R.string.contact_toast_delete_all_contact_fail_text), Toast.LENGTH_SHORT).show();
                return true;
            }

            // Only the first selected contact is exported
            String vcardData = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\nFN:")
                    .append(((Contact) selected.get(0)).displayName)
                    .append("\nN:").append(((Contact) selected.get(0)).lastName).append(";")
                    .append(((Contact) selected.get(0)).displayName).append(";")
                    .append(((Contact) selected.get(0)).middleName).append(";;\nORG:")
                    .append(((Contact) selected.get(0)).organization).append("\nTEL:")
                    .append(((Contact) selected.get(0)).phone.toString())
                    .append("\nNOTE:").append(((Contact) selected.get(0)).note).append("\nEND:VCARD").toString();

            // The file goes to the app-specific Documents directory under a fixed name, so each
            // share overwrites the previous Contacts.vcf.
            File vcfFile = null;
            try {
                File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                vcfFile = new File(dir, "Contacts.vcf");

                Writer fw = new FileWriter(vcfFile);
                fw.write(vcardData);
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (vcfFile != null) {
                // The authority is the package name plus ".provider", which must match a
                // FileProvider the app declares.
                Uri fileUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", vcfFile);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/x-vcard");
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                // The read grant lets the receiving app open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share Contact"));
            }
            return true;
        }

        // Select-all toggles by comparing sizes: 10 of 10 selected becomes 0, and 4 of 10 becomes
        // 10.
        if (selected.size() == container.size()) {
            selected.clear();
            if (actionMode != null) {
                actionMode.setTitle(selected.size() + " selected");
            }
            contactsAdapter.notifyDataSetChanged();
            return true;
        } else {
            selected.clear();
            selected.addAll(container);
            if (actionMode != null) {
                actionMode.setTitle(selected.size() + " selected");
            }
            contactsAdapter.notifyDataSetChanged();
            return true;
        }
    }


    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflates the menu that holds the delete, select-all and share items.
        mode.getMenuInflater().inflate(R.menu.bottomcallstyle2, menu);
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // Runs on every end of the action mode, including the finish call in finishSelection. It
        // resets selection state, redraws the rows and drops the static handle.
        selectionMode = false;
        actionModeActive = false;
        selectedContacts.clear();
        contactsAdapter.notifyDataSetChanged();
        actionMode = null;
    }


    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }



}
