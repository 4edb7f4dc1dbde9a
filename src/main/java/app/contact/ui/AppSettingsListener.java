/*
 * Opens the system app-details settings page for this app when any dialog button is pressed,
 * because onClick ignores the button index. The action code fixed at construction picks one of ten
 * branches, and each branch casts the stored target to the type it expects. Most branches find an
 * Activity, Fragment or Context through that target, build an APPLICATION_DETAILS_SETTINGS intent
 * whose data is a package URI for that component's own package, and start it. Actions 3 and 4 hand
 * the work to the target's openAppSettings instead. A target whose runtime type does not match the
 * action fails with ClassCastException at the cast.
 */
package app.contact.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.calllog2.CallActionListener;
import app.calllog2.CallLogAdapter;
import app.calllog2.CallLogFragment;
import app.calllog2.HistoryActionListener;
import app.contacts.list.CallClickListener;
import app.contacts.list.ContactListAdapter;
import app.contacts.list.IndexedContactsAdapter;
import app.contacts.list.SectionedContactAdapter;
import app.contacts.ui.FavoritesFragment;
import mycontact.phonebook.contact.call.contact.Activity.ContactInfoActivity;
import mycontact.phonebook.contact.call.contact.Activity.KeypadActivity;

public final class AppSettingsListener implements DialogInterface.OnClickListener
{
    /**
     * Set once in the constructor and read on every click to choose the branch, so one listener
     * always performs the same jump.
     */
    public final int action;
    /**
     * Typed as Object so one listener class can serve ten component types; its real type is
     * checked only by the cast inside onClick.
     */
    public final Object target;

    /**
     * obj must match action. 0 is ContactInfoActivity and 1 is KeypadActivity. 2 is
     * SectionedContactAdapter, and 3 and 4 are CallClickListener. 5 is IndexedContactsAdapter and 6 is
     * ContactListAdapter. 7 is FavoritesFragment, 8 is CallLogFragment and 9 is
     * CallActionListener. Any other value is HistoryActionListener.
     */
    public AppSettingsListener(Object obj, int i){
        this.action=i;
        this.target = obj;

    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj =this.target;
        switch (this.action){
            case 0:
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) obj;
                int i2 = ContactInfoActivity.defaultIndex;
                contactInfoActivity.getClass();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts gives the scheme-specific part as the package name with no
                // fragment, and the settings screen uses this data URI to pick which app's page to
                // show.
                intent.setData(Uri.fromParts("package", contactInfoActivity.getPackageName(), null));
                contactInfoActivity.startActivity(intent);
                return;

            case 1:
                KeypadActivity keypadActivity = (KeypadActivity) obj;
                ArrayList arrayList = KeypadActivity.searchResults;
                keypadActivity.getClass();
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", keypadActivity.getPackageName(), null));
                keypadActivity.startActivity(intent2);
                return;
            case 2:
                SectionedContactAdapter sectionedContactAdapter = (SectionedContactAdapter) obj;
                sectionedContactAdapter.getClass();
                Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The adapter is not a Context itself, so its stored activity supplies both the
                // package name and the startActivity call.
                Activity activity = sectionedContactAdapter.activity;
                intent3.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent3);
                return;
            case 3:
                CallClickListener callClickListener = (CallClickListener) obj;
                callClickListener.openAppSettings();
                return;
            case 4:
                CallClickListener callClickListener2 = (CallClickListener) obj;
                callClickListener2.openAppSettings();
                return;
            case 5:
                IndexedContactsAdapter contactsAdapter2 = (IndexedContactsAdapter) obj;
                contactsAdapter2.getClass();
                Intent intent5 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Activity activity2 = contactsAdapter2.activity;
                intent5.setData(Uri.fromParts("package", activity2.getPackageName(), null));
                activity2.startActivity(intent5);
                return;

            case 6:
                ContactListAdapter contactListAdapter = (ContactListAdapter) obj;
                contactListAdapter.getClass();
                Intent intent4 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // context is cast to Activity on each use, so an adapter built with a non-Activity
                // context throws ClassCastException here rather than opening settings.
                intent4.setData(Uri.fromParts("package", ((Activity) contactListAdapter.context).getPackageName(), null));
                ((Activity) contactListAdapter.context).startActivity(intent4);
                return;

            case 7:
                FavoritesFragment favoritesFragment = (FavoritesFragment) obj;
                ContactListAdapter contactListAdapter2 = FavoritesFragment.adapter;
                favoritesFragment.getClass();
                // A fragment has no package name of its own, so the host activity's name is used;
                // getActivity() returns null for a detached fragment, which would throw before the
                // intent is built.
                Intent intent6 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", favoritesFragment.getActivity().getPackageName(), null));
                // Only the two fragment-based branches, 7 and 8, add this launch flag; the other
                // branches start the intent without flags.
                intent6.addFlags(268435456);
                // Started through the fragment, which forwards the launch to its host.
                favoritesFragment.startActivity(intent6);
                return;

            case 8:
                CallLogFragment callLogFragment = (CallLogFragment) obj;
                RecyclerView recyclerView = CallLogFragment.contactsList;
                callLogFragment.getClass();
                Intent intent7 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", callLogFragment.getActivity().getPackageName(), null));
                intent7.addFlags(268435456);
                callLogFragment.startActivity(intent7);
                return;

            case 9:
                CallActionListener callActionListener = (CallActionListener) obj;
                callActionListener.getClass();
                Intent intent8 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                CallLogAdapter callLogAdapter = callActionListener.adapter;
                // The listener reaches a Context only through its adapter, and that adapter's
                // context supplies both the package name and the launch.
                intent8.setData(Uri.fromParts("package", callLogAdapter.context.getPackageName(), null));
                callLogAdapter.context.startActivity(intent8);
                return;

            default:
                // Any action outside 0 to 9, negative values included, lands here, so an
                // unexpected code still casts the target to HistoryActionListener.
                HistoryActionListener historyActionListener = (HistoryActionListener) obj;
                historyActionListener.getClass();
                Intent intent9 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = historyActionListener.activity;
                intent9.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent9);

        }
    }
}
