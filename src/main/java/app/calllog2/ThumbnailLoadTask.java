package app.calllog2;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Fetches the photo thumbnail for one entry in the background. params[0] is the entry, and the
 * result is a thumbnail Uri or null.
 */
public final class ThumbnailLoadTask extends AsyncTask {
    public final CallLogFragment fragment;
    public CallLogEntry contact;

    public ThumbnailLoadTask(CallLogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // Looks up the contact thumbnail for the entry's number, caching found photos
    @Override
    public final Object doInBackground(Object[] params) {
        Cursor cursor = null;
        CallLogEntry[] entries = (CallLogEntry[]) params;
        Fragment contactSource = this.fragment;
        // When isAdded() is false, nothing is queried and contact stays unset.
        if (!contactSource.isAdded()) {
            return null;
        }
        this.contact = entries[0];
        String number = this.contact.number;
        // Null or empty numbers yield null without touching the cache or the resolver.
        if (number == null || number.isEmpty()) {
            return null;
        }
        // Only found photos are cached, so a number without a photo is queried again on every
        // load.
        Uri cachedUri = (Uri) CallLogFragment.thumbnailCache.get(number);
        if (cachedUri != null) {
            return cachedUri;
        }
        // Uri.encode keeps characters such as '+' or '#' inside the single filter path segment.
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(number));
        Uri photoUri = null;
        try {
            cursor = contactSource.getActivity().getContentResolver().query(lookupUri, new String[]{"photo_thumb_uri"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("photo_thumb_uri");
                if (columnIndex != -1) {
                    String photoThumb = cursor.getString(columnIndex);
                    if (photoThumb != null) {
                        photoUri = Uri.parse(photoThumb);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("FetchThumbnailTask", "Error fetching thumbnail for ".concat(number), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (photoUri != null) {
            CallLogFragment.thumbnailCache.put(number, photoUri);
        }
        return photoUri;
    }

    @Override
    public final void onPostExecute(Object result) {
        // photoUri is assigned even when it is null. Only a non-null Uri whose entry is still in
        // adapter.items is redrawn, and only at that one position.
        Uri uri = (Uri) result;
        CallLogFragment fragment = this.fragment;
        // contact stays unset when the fragment was not added while the background step ran.
        if (fragment.isAdded() && this.contact != null) {
            CallLogEntry callLogEntry = this.contact;
            callLogEntry.photoUri = uri;
            if (uri != null) {
                CallLogAdapter callLogAdapter = CallLogFragment.adapter;
                int indexOf = callLogAdapter.items.indexOf(callLogEntry);
                if (indexOf != -1) {
                    callLogAdapter.notifyItemChanged(indexOf);
                }
            }
        }
    }
}
