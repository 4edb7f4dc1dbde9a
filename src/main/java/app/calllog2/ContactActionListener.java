/*
 * Handles the secondary actions of an expanded call-log row, chosen by mode. Mode 0 opens
 * CreateNewContactActivity with the number, and mode 1 opens an SMS composer through a smsto: URI.
 * Any other mode opens ShowHistoryActivity with the entry's number, name, photo Uri and colour.
 * Every branch resets the adapter's shared selection index to -1. After a successful launch, each
 * branch hides the holder's action panel and divider and clears the row background. An exception
 * from the launch is swallowed, so a failed start leaves the panel open.
 */
package app.calllog2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mycontact.phonebook.contact.call.contact.Activity.CreateNewContactActivity;
import mycontact.phonebook.contact.call.contact.History.ShowHistoryActivity;

public final class ContactActionListener implements View.OnClickListener {
    public final int mode;
    public final CallLogAdapter adapter;
    public final ContactViewHolder holder;
    public final CallLogEntry contact;

    public ContactActionListener(CallLogAdapter adapter, CallLogEntry contact, ContactViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.contact = contact;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int id = this.mode;
        CallLogEntry contact = this.contact;
        ContactViewHolder holder = this.holder;
        CallLogAdapter adapter = this.adapter;
        switch (id) {
            case 0:
                // The selection index is cleared before the try, so it stays -1 even when the
                // launch throws.
                CallLogAdapter.selectedPosition = -1;
                try {
                    Intent intent = new Intent(adapter.context, CreateNewContactActivity.class);
                    intent.putExtra("phoneNumber", contact.number);
                    adapter.context.startActivity(intent);
                    holder.actionPanel.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                    holder.rowContainer.setBackground(null);
                } catch (Exception e) {
                    e.getMessage();
                }
                return;
            case 1:
                CallLogAdapter.selectedPosition = -1;
                try {
                    Uri uri = Uri.parse("smsto:" + contact.number);
                    // ACTION_SENDTO with a smsto: URI lets any messaging app take the number. If
                    // none is installed, startActivity throws and the panel is not collapsed.
                    Intent intentSms = new Intent("android.intent.action.SENDTO", uri);
                    adapter.context.startActivity(intentSms);
                    holder.actionPanel.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                    holder.rowContainer.setBackground(null);
                } catch (Exception e2) {
                    e2.getMessage();
                }
                return;
            default:
                CallLogAdapter.selectedPosition = -1;
                try {
                    Intent intentHistory = new Intent(adapter.context, ShowHistoryActivity.class);
                    // These extra keys are capitalised (PhoneNumber, ContactName), unlike
                    // phoneNumber in mode 0. The receiving activity must read these exact keys.
                    intentHistory.putExtra("PhoneNumber", contact.number);
                    intentHistory.putExtra("ContactName", contact.getName());
                    Uri photoUri = contact.photoUri;
                    // A missing photo is sent as an empty string rather than null.
                    String uriStr = (photoUri != null) ? photoUri.toString() : "";
                    intentHistory.putExtra("ContactPhotoUri", uriStr);
                    intentHistory.putExtra("ContactColor", contact.colorTint);
                    adapter.context.startActivity(intentHistory);
                    holder.actionPanel.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                    holder.rowContainer.setBackground(null);
                } catch (Exception e3) {
                    e3.getMessage();
                }
        }
    }
}
