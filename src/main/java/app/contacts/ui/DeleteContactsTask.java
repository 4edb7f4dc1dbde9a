/*
 * Deletes a list of contacts from the device contacts provider, then refreshes the favourites
 * fragment's static list and adapter. onPreExecute shows a non-cancelable progress dialog sized to
 * the list. doInBackground sends one batch of raw-contact deletions keyed by contact id, then
 * removes each contact from FavoritesFragment.contacts while publishing a running count.
 * onPostExecute dismisses the dialog, clears the shared selection, leaves selection mode,
 * recreates the host activity and binds a new adapter. The dialog field is set only in
 * onPreExecute, which the framework runs before the other callbacks.
 */
package app.contacts.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.contacts.list.ContactListAdapter;

import contacts.Contact;

import mycontact.phonebook.contact.call.contact.R;


public final class DeleteContactsTask extends AsyncTask {
    public final Context context;
    public final FavoritesFragment fragment;
    public final List contacts;
    public ProgressDialog progressDialog;

    public DeleteContactsTask(FavoritesFragment fragment, ArrayList contacts, FragmentActivity activity) {
        this.fragment = fragment;
        this.contacts = contacts;
        this.context = activity;
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        Void[] params = (Void[]) voids;

        ArrayList<ContentProviderOperation> ops = new ArrayList();
        List toDelete = this.contacts;

        for (Contact contact : (List<Contact>) toDelete) {
            Long contactId = Long.valueOf(contact.contactId);

            if (contactId != null) {
                // Selecting raw contacts by contact_id removes every raw entry joined into that
                // contact, not just one of them.
                ContentProviderOperation op = ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI).withSelection("contact_id = ?", new String[]{String.valueOf(contactId)}).build();

                ops.add(op);
            }
        }

        try {
            if (!ops.isEmpty()) {
                ContentResolver resolver = context.getContentResolver();
                // All deletions go in one applyBatch call; if it throws, the catch also skips the
                // list removal below, so the shared list keeps every contact.
                resolver.applyBatch("com.android.contacts", ops);
            }

            int progress = 0;

            // List.remove matches by equals; e.g. three contacts publish progress 1, 2 and 3,
            // which matches the dialog max set in onPreExecute.
            for (Contact contactItem : (List<Contact>) toDelete) {
                FavoritesFragment.contacts.remove(contactItem);
                progress++;
                publishProgress(new Integer[]{progress});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);

        progressDialog.dismiss();

        FavoritesFragment.selectedContacts.clear();
        FavoritesFragment fragment = this.fragment;
        fragment.exitSelection();

        Context context = this.context;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The activity is recreated only when the stored context is an Activity; the static
            // adapter and recycler view are still updated after this call.
            activity.recreate();
        }

        ContactListAdapter adapter = new ContactListAdapter(fragment.getActivity(), FavoritesFragment.contacts, fragment);

        FavoritesFragment.adapter = adapter;
        FavoritesFragment.recyclerView.setAdapter(adapter);
        FavoritesFragment.adapter.notifyDataSetChanged();

        // Only the empty case touches the placeholder views; a non-empty list leaves their
        // visibility as it was.
        if (FavoritesFragment.contacts.isEmpty()) {
            FavoritesFragment.emptyImage.setVisibility(View.VISIBLE);
            FavoritesFragment.emptyText.setText(fragment.getString(R.string.recent_record_no_favourite_contact));
            FavoritesFragment.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();

        ProgressDialog dialog = new ProgressDialog(this.context);
        this.progressDialog = dialog;
        dialog.setMessage("Deleting contacts...");
        this.progressDialog.setProgressStyle(1);
        this.progressDialog.setMax(this.contacts.size());
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    public final void onProgressUpdate(Object[] progress) {
        Integer[] values = (Integer[]) progress;

        super.onProgressUpdate(values);

        // Use only first value for progress update
        this.progressDialog.setProgress(values[0]);
        // For example, the third update while deleting 5 contacts reads "Deleting Contacts...
        // (3/5)".
        this.progressDialog.setMessage("Deleting Contacts... (" + values[0] + "/" + this.contacts.size() + ")");
    }
}
