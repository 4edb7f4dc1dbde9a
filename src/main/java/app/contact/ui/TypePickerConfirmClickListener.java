/*
 * Applies the choice made in a contact editor's type-picker dialog. onClick reads either the
 * checked RadioButton or the typed text, writes it into a label on the editor, stores a type
 * string through the editor's preferences, and then closes the dialog. The constructor stores the
 * four values, and onClick reads only those fields and never the clicked view. The listener field
 * is the holder through which each case reaches the editor, via its activity, host, owner, target
 * or parent fields. Case 25 instead inserts a contacts group and appends it to the editor's list.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.click.ClickHandler;
import app.contacts.list.ContactSelectionAdapter;
import contacts.Contact;
import mycontact.phonebook.contact.call.contact.Activity.EditContactActivity;

/**
 * Handles the confirm button of the contact editor's type-picker dialogs. The action code fixed at
 * construction selects the contact field to write and the concrete types expected for listener and
 * view. A mismatched pairing only fails on click, with a ClassCastException, not at construction.
 */
public final class TypePickerConfirmClickListener implements View.OnClickListener {
    /**
     * Its required concrete class varies per case, and some cases unwrap one or two further levels
     * (owner.target, owner.owner) before reaching the editor object.
     */
    public final View.OnClickListener listener;
    /**
     * Must be a RadioGroup for actions 0 to 24 that are even, for 27 and for any code outside 0 to
     * 28. It must be an EditText for the odd actions 1 to 23 and for 25, 26 and 28.
     */
    public final View view;
    /**
     * Searched for the checked RadioButton in radio cases and dismissed at the end of every case,
     * except when case 25 rejects an empty name.
     */
    public final Dialog dialog;
    /**
     * Fixed for the object's lifetime, so a given instance always runs the same branch of onClick.
     */
    public final int action;

    /**
     * Radio cases need view to be the dialog's RadioGroup, and text-entry cases need an EditText.
     * Listener must be the holder type that the matching case casts to.
     */
    public TypePickerConfirmClickListener(View.OnClickListener listener, View view, Dialog dialog,int con) {
        this.action = con;
        this.listener = listener;
        this.view = view;
        this.dialog = dialog;
    }

    /**
     * The clicked view v is ignored, and all input comes from the stored fields. The state that a
     * case writes is held by the editor object, not by this listener.
     */
    @Override

    public final void onClick(View v) {
        // Every case ends in break, so exactly one branch runs per click and none falls through.
        switch (action) {
            case 0: {
                // getCheckedRadioButtonId returns -1 when nothing is selected, and
                // findViewById(-1) yields null. In every radio case an empty selection leaves the
                // field unchanged but still closes the dialog.
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {
                    // The button's visible text is used unchanged as the stored value, so the
                    // saved type strings are whatever labels the dialog's buttons display.
                    String sortOption = radioButton.getText().toString();
                    // The holder is cast only after a button is found, so with no selection a
                    // wrongly typed listener goes unnoticed in this case.
                    ContactTypeClickListener holder = (ContactTypeClickListener) this.listener;
                    holder.label.setText(sortOption);
                    // Case 0 writes the phone type, while cases 4, 8 and 12 use the same holder
                    // type to write the address, event and email types. Only the action code tells
                    // them apart.
                    holder.activity.preferences.saveEmailType(sortOption);
                }
                this.dialog.dismiss();
                break;
            }
            case 1: {
                // In text-entry cases the label shows the typed text, but the stored type is the
                // literal "Custom", never the typed text. An empty entry is accepted and leaves a
                // blank label.
                String inputText = ((EditText)this.view).getText().toString();
                // Unlike case 2, the editor is reached through the holder's host field, so the
                // listener must be a ContactLabelDialogListener.
                ContactLabelDialogListener holder1 = ((ContactLabelDialogListener) this.listener);
                holder1.host.activity.addressTypeText.setText(inputText);
                holder1.host.activity.preferences.saveAddressType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 2: {
                // Unlike the text-entry cases, the selected text is both displayed and stored as
                // the type.
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((PrimaryTypeClickListener) this.listener).activity.addressTypeText.setText(strCheck);
                    ((PrimaryTypeClickListener) this.listener).activity.preferences.saveAddressType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 3: {
                // The text goes to host.label, a label held by the holder, rather than to a named
                // field of the activity.
                String inputText = ((EditText)this.view).getText().toString();
                ((CustomTypeDialogListener) this.listener).host.label.setText(inputText);
                ((CustomTypeDialogListener) this.listener).host.activity.preferences.saveAddressType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 4: {
                // Same flow as case 0 with the same holder type. The only difference is the
                // preference setter called.
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {
                    String sortOption = radioButton.getText().toString();
                    ContactTypeClickListener holder = (ContactTypeClickListener) this.listener;
                    holder.label.setText(sortOption);
                    holder.activity.preferences.saveAddressType(sortOption);
                }
                this.dialog.dismiss();
                break;
            }
            case 5: {
                // Text case reached through host.activity, so the listener must be a
                // CustomLabelDialogListener.
                String inputText = ((EditText)this.view).getText().toString();
                CustomLabelDialogListener holder3 = (CustomLabelDialogListener) this.listener;
                holder3.host.activity.eventTypeText.setText(inputText);
                holder3.host.activity.preferences.saveEventType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 6: {
                // Radio case on a PrimaryTypeClickListener, following the same pattern as cases 2
                // and 10.
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((PrimaryTypeClickListener) this.listener).activity.eventTypeText.setText(strCheck);
                    ((PrimaryTypeClickListener) this.listener).activity.preferences.saveEventType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 7: {
                // As in case 3, the text goes to the holder's host.label rather than to a fixed
                // activity field.
                String inputText = ((EditText)this.view).getText().toString();
                ((EditRowEventTypePickerClickListener) this.listener).host.label.setText(inputText);
                ((EditRowEventTypePickerClickListener) this.listener).host.activity.preferences.saveEventType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 8: {
                // Radio case on a ContactTypeClickListener, like cases 0, 4 and 12.
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {
                    String sortOption = radioButton.getText().toString();
                    ContactTypeClickListener holder = (ContactTypeClickListener) this.listener;
                    holder.label.setText(sortOption);
                    holder.activity.preferences.saveEventType(sortOption);
                }
                this.dialog.dismiss();
                break;
            }
            case 9: {
                // Text case through host.activity, which requires an
                // EditRelationTypePickerClickListener.
                String inputText = ((EditText)this.view).getText().toString();
                EditRelationTypePickerClickListener holder7 = (EditRelationTypePickerClickListener) this.listener;
                holder7.host.activity.emailTypeText.setText(inputText);
                holder7.host.activity.preferences.saveRelationType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 10: {
                // Radio case on a PrimaryTypeClickListener that writes to the activity's
                // emailTypeText.
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((PrimaryTypeClickListener) this.listener).activity.emailTypeText.setText(strCheck);
                    ((PrimaryTypeClickListener) this.listener).activity.preferences.saveRelationType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 11: {
                // The text goes to the holder's host.label, and the listener must be an
                // EditRowRelationTypePickerClickListener.
                String inputText = ((EditText)this.view).getText().toString();
                ((EditRowRelationTypePickerClickListener) this.listener).host.label.setText(inputText);
                ((EditRowRelationTypePickerClickListener) this.listener).host.activity.preferences.saveRelationType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 12: {
                // Radio case on a ContactTypeClickListener whose own label receives the selection.
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {
                    String sortOption = radioButton.getText().toString();
                    ContactTypeClickListener holder = (ContactTypeClickListener) this.listener;
                    holder.label.setText(sortOption);
                    holder.activity.preferences.saveRelationType(sortOption);
                }
                this.dialog.dismiss();
                break;
            }
            case 13: {
                String inputText = ((EditText)this.view).getText().toString();
                // The editor is reached through parent rather than host or owner, so the listener
                // must be a DialogDismissClickListener.
                DialogDismissClickListener holder = ((DialogDismissClickListener) this.listener);
                holder.parent.activity.phoneTypeText.setText(inputText);
                holder.parent.activity.preferences.saveEmailType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 14: {
                // The listener is itself the EditContactClickListener here, so no holder is
                // unwrapped before reaching activity.
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((EditContactClickListener) this.listener).activity.phoneTypeText.setText(strCheck);
                    ((EditContactClickListener) this.listener).activity.preferences.saveEmailType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 15: {
                // The editor is reached through the holder's parent target, which must itself be a
                // EditContactClickListener or the cast fails.
                String inputText = ((EditText)this.view).getText().toString();
                ((EditContactClickListener) ((EditAddedPhoneTypePickerClickListener) this.listener).owner.target).activity.relationTypeText.setText(inputText);
                ((EditContactClickListener) ((EditAddedPhoneTypePickerClickListener) this.listener).owner.target).activity.preferences.savePhoneType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 16: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    // For actions 16, 18, 20 and 24 the listener must be a ClickHandler whose
                    // target is a EditContactClickListener.
                    String strCheck = radioButton.getText().toString();
                    ((EditContactClickListener) ((ClickHandler) this.listener).target).activity.relationTypeText.setText(strCheck);
                    ((EditContactClickListener) ((ClickHandler) this.listener).target).activity.preferences.savePhoneType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 17: {
                // Like case 15, this unwraps owner.target. Because the casts come before the first
                // write, a mismatch throws before any label or preference changes.
                String inputText = ((EditText)this.view).getText().toString();
                ((EditContactClickListener) ((EditAddedEmailTypePickerClickListener) this.listener).owner.target).activity.otherPhoneTypeText.setText(inputText);
                ((EditContactClickListener) ((EditAddedEmailTypePickerClickListener) this.listener).owner.target).activity.preferences.saveEmailType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 18: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((EditContactClickListener) ((ClickHandler) this.listener).target).activity.otherPhoneTypeText.setText(strCheck);
                    ((EditContactClickListener) ((ClickHandler) this.listener).target).activity.preferences.saveEmailType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 19: {
                // Text case through owner.target, which requires an
                // EditAddedAddressTypePickerClickListener whose owner's target is an
                // EditContactClickListener.
                String inputText = ((EditText)this.view).getText().toString();
                ((EditContactClickListener) ((EditAddedAddressTypePickerClickListener)  this.listener).owner.target).activity.otherAddressTypeText.setText(inputText);
                ((EditContactClickListener) ((EditAddedAddressTypePickerClickListener)  this.listener).owner.target).activity.preferences.saveAddressType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 20: {
                // Radio case through a ClickHandler's target, covered by the rule stated at case
                // 16.
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((EditContactClickListener) ((ClickHandler) this.listener).target).activity.otherAddressTypeText.setText(strCheck);
                    ((EditContactClickListener) ((ClickHandler) this.listener).target).activity.preferences.saveAddressType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 21: {
                // Two owner hops, the listener's owner and then that object's owner, lead to the
                // object that holds activity.
                String inputText = ((EditText)this.view).getText().toString();
                ((AddTypeDialogClickListener) this.listener).owner.owner.activity.otherEventTypeText.setText(inputText);
                ((AddTypeDialogClickListener) this.listener).owner.owner.activity.preferences.saveEventType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 22: {
                // Radio case that reaches the editor through the listener's single owner field.
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((EventTypeClickListener) this.listener).owner.activity.otherEventTypeText.setText(strCheck);
                    ((EventTypeClickListener) this.listener).owner.activity.preferences.saveEventType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 23: {
                // Text case through owner.target, where the outer holder must be an
                // EditAddedRelationTypePickerClickListener.
                String inputText = ((EditText)this.view).getText().toString();
                ((EditContactClickListener) ((EditAddedRelationTypePickerClickListener) this.listener).owner.target).activity.otherEmailTypeText.setText(inputText);
                ((EditContactClickListener) ((EditAddedRelationTypePickerClickListener) this.listener).owner.target).activity.preferences.saveRelationType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 24: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((EditContactClickListener) ((ClickHandler) this.listener).target).activity.otherEmailTypeText.setText(strCheck);
                    ((EditContactClickListener) ((ClickHandler) this.listener).target).activity.preferences.saveRelationType(strCheck);
                }
                this.dialog.dismiss();

                break;
            }
            case 25: {
                // Unlike every other case, the text names a new contacts group, not a type, and no
                // preference is written.
                String inputText = ((EditText)this.view).getText().toString();
                ClickHandler handler = (ClickHandler) this.listener;
                // An empty name shows a toast and keeps the dialog open; only a non-empty name
                // reaches the insert and the dismiss. A name of only spaces passes this check.
                if (inputText.isEmpty()){
                    // The toast's Context comes from the same owner that the else branch casts to
                    // EditContactActivity.
                    Toast.makeText((EditContactActivity) ((MultiActionClickListener) handler.target).owner, "Please Enter Groupname", Toast.LENGTH_SHORT).show();
                }
                else {

                    // The handler's target must be a MultiActionClickListener whose owner is an
                    // EditContactActivity, in both branches.
                    EditContactActivity activity = (EditContactActivity) ((MultiActionClickListener) handler.target).owner;
                    String newGroupTitle = inputText;
                    // Create and insert new group into the database
                    try {
                        // The provider insert runs synchronously inside the click callback, before
                        // the list is updated.
                        ContentResolver contentResolver = activity.getContentResolver();
                        ContentValues values = new ContentValues();
                        values.put(ContactsContract.Groups.TITLE, newGroupTitle);
                        values.put(ContactsContract.Groups.SHOULD_SYNC, true); // Enable sync for the group

                        // insert returns the URI of the new row, and its last segment is the row
                        // id. A null URI throws here, and the catch below only logs.
                        String groupIdStr = contentResolver.insert(ContactsContract.Groups.CONTENT_URI, values).getLastPathSegment();

                        if (groupIdStr != null) {
                            Long.parseLong(groupIdStr);
                        } else {
                            Log.e("GroupsFragment", "Failed to get group ID");
                        }
                    }
                    catch (Exception e) {
                        Log.e("GroupsFragment", e.getMessage());
                    }


                    // Reached whether or not the provider insert succeeded, because failures above
                    // are only logged. The list shows the new name either way.
                    Contact newContact = new Contact(inputText);
                    // The entry is added before the adapter is built, so the new adapter is
                    // created with it already in the list.
                    activity.extraList.add(newContact);
                    // A new adapter is built over the same list and set on the view, so the whole
                    // list rebinds with the added entry.
                    activity.adapter = new ContactSelectionAdapter(activity.extraList, activity);
                    activity.recyclerView.setAdapter(activity.adapter);
                    // This is the only dismiss in case 25, which is why an empty name leaves the
                    // dialog open for another try.
                    this.dialog.dismiss();
                }
                break;
            }
            case 26: {
                // The editor is reached through owner.activity, so the listener must be an
                // EditAddressTypePickerClickListener.
                String inputText = ((EditText)this.view).getText().toString();
                ((EditAddressTypePickerClickListener)this.listener).owner.activity.addressTypeText.setText(inputText);
                ((EditAddressTypePickerClickListener)this.listener).owner.activity.preferences.saveAddressType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 27: {
                // Radio case with the listener used directly as the EditContactClickListener, as
                // in case 14.
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((EditContactClickListener) this.listener).activity.addressTypeText.setText(strCheck);
                    ((EditContactClickListener) this.listener).activity.preferences.saveAddressType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 28: {
                // Text case through owner.activity, which requires an
                // EditEventTypePickerClickListener.
                String inputText = ((EditText)this.view).getText().toString();
                ((EditEventTypePickerClickListener)this.listener).owner.activity.eventTypeText.setText(inputText);
                ((EditEventTypePickerClickListener)this.listener).owner.activity.preferences.saveEventType("Custom");
                this.dialog.dismiss();
                break;
            }
            // Every action code outside 0 to 28 lands here and is handled as an event-type radio
            // pick on a EditContactClickListener.
            default: {
                // A wrongly typed view throws here as well, because the default branch casts view
                // to RadioGroup before reading it.
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {
                    String inputText = radioButton.getText().toString();
                    ((EditContactClickListener) this.listener).activity.eventTypeText.setText(inputText);
                    ((EditContactClickListener) this.listener).activity.preferences.saveEventType(inputText);

                }
                this.dialog.dismiss();
                break;
            }
        }
    }
}
