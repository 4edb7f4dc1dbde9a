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
public final class DialogClickListener2 implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final View view;
    public final Dialog dialog;
    public final int action;

    /**
     * Radio cases need view to be the dialog's RadioGroup, and text-entry cases need an EditText.
     * Listener must be the holder type that the matching case casts to.
     */
    public DialogClickListener2(View.OnClickListener listener, View view, Dialog dialog,int con) {
        this.action = con;
        this.listener = listener;
        this.view = view;
        this.dialog = dialog;
    }

    @Override

    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // getCheckedRadioButtonId returns -1 when nothing is selected, and
                // findViewById(-1) yields null. In every radio case an empty selection leaves the
                // field unchanged but still closes the dialog.
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {
                    String sortOption = radioButton.getText().toString();
                    SortOptionHolder holder = (SortOptionHolder) this.listener;
                    holder.labelView.setText(sortOption);
                    // Case 0 writes the phone type, while cases 4, 8 and 12 use the same holder
                    // type to write the address, event and email types. Only the action code tells
                    // them apart.
                    holder.screen.contactData.setPhoneType(sortOption);
                }
                this.dialog.dismiss();
                break;
            }
            case 1: {
                // In text-entry cases the label shows the typed text, but the stored type is the
                // literal "Custom", never the typed text. An empty entry is accepted and leaves a
                // blank label.
                String inputText = ((EditText)this.view).getText().toString();
                NameEditHolder holder1 = ((NameEditHolder) this.listener);
                holder1.parent.screen.addressTypeText.setText(inputText);
                holder1.parent.screen.contactData.setAddressType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 2: {
                // Unlike the text-entry cases, the selected text is both displayed and stored as
                // the type.
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((PostalHolder) this.listener).screen.addressTypeText.setText(strCheck);
                    ((PostalHolder) this.listener).screen.contactData.setAddressType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 3: {
                String inputText = ((EditText)this.view).getText().toString();
                ((CustomNameHolder) this.listener).parent.labelView.setText(inputText);
                ((CustomNameHolder) this.listener).parent.screen.contactData.setAddressType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 4: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {
                    String sortOption = radioButton.getText().toString();
                    SortOptionHolder holder = (SortOptionHolder) this.listener;
                    holder.labelView.setText(sortOption);
                    holder.screen.contactData.setAddressType(sortOption);
                }
                this.dialog.dismiss();
                break;
            }
            case 5: {
                String inputText = ((EditText)this.view).getText().toString();
                ContactTitleHolder holder3 = (ContactTitleHolder) this.listener;
                holder3.parent.screen.eventTypeText.setText(inputText);
                holder3.parent.screen.contactData.setEventType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 6: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((PostalHolder) this.listener).screen.eventTypeText.setText(strCheck);
                    ((PostalHolder) this.listener).screen.contactData.setEventType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 7: {
                String inputText = ((EditText)this.view).getText().toString();
                ((ContactNameHolder) this.listener).parent.labelView.setText(inputText);
                ((ContactNameHolder) this.listener).parent.screen.contactData.setEventType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 8: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {
                    String sortOption = radioButton.getText().toString();
                    SortOptionHolder holder = (SortOptionHolder) this.listener;
                    holder.labelView.setText(sortOption);
                    holder.screen.contactData.setEventType(sortOption);
                }
                this.dialog.dismiss();
                break;
            }
            case 9: {
                String inputText = ((EditText)this.view).getText().toString();
                SearchTitleHolder holder7 = (SearchTitleHolder) this.listener;
                holder7.parent.screen.emailTypeText.setText(inputText);
                holder7.parent.screen.contactData.setEmailType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 10: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((PostalHolder) this.listener).screen.emailTypeText.setText(strCheck);
                    ((PostalHolder) this.listener).screen.contactData.setEmailType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 11: {
                String inputText = ((EditText)this.view).getText().toString();
                ((SearchNameHolder) this.listener).parent.labelView.setText(inputText);
                ((SearchNameHolder) this.listener).parent.screen.contactData.setEmailType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 12: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {
                    String sortOption = radioButton.getText().toString();
                    SortOptionHolder holder = (SortOptionHolder) this.listener;
                    holder.labelView.setText(sortOption);
                    holder.screen.contactData.setEmailType(sortOption);
                }
                this.dialog.dismiss();
                break;
            }
            case 13: {
                String inputText = ((EditText)this.view).getText().toString();
                ViewLabelHolder holder = ((ViewLabelHolder) this.listener);
                holder.parent.screen.phoneTypeText.setText(inputText);
                holder.parent.screen.contactData.setPhoneType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 14: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((ContactEditor) this.listener).screen.phoneTypeText.setText(strCheck);
                    ((ContactEditor) this.listener).screen.contactData.setPhoneType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 15: {
                // The editor is reached through the holder's parent target, which must itself be a
                // ContactEditor or the cast fails.
                String inputText = ((EditText)this.view).getText().toString();
                ((ContactEditor) ((ViewTitleHolder) this.listener).parent.target).screen.relationTypeText.setText(inputText);
                ((ContactEditor) ((ViewTitleHolder) this.listener).parent.target).screen.contactData.setRelationType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 16: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    // For actions 16, 18, 20 and 24 the listener must be a ClickHandler whose
                    // target is a ContactEditor.
                    String strCheck = radioButton.getText().toString();
                    ((ContactEditor) ((ClickHandler) this.listener).target).screen.relationTypeText.setText(strCheck);
                    ((ContactEditor) ((ClickHandler) this.listener).target).screen.contactData.setRelationType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 17: {
                String inputText = ((EditText)this.view).getText().toString();
                ((ContactEditor) ((GroupTitleHolder) this.listener).parent.target).screen.otherPhoneTypeText.setText(inputText);
                ((ContactEditor) ((GroupTitleHolder) this.listener).parent.target).screen.contactData.setPhoneType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 18: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((ContactEditor) ((ClickHandler) this.listener).target).screen.otherPhoneTypeText.setText(strCheck);
                    ((ContactEditor) ((ClickHandler) this.listener).target).screen.contactData.setPhoneType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 19: {
                String inputText = ((EditText)this.view).getText().toString();
                ((ContactEditor) ((GroupCountHolder)  this.listener).parent.target).screen.otherAddressTypeText.setText(inputText);
                ((ContactEditor) ((GroupCountHolder)  this.listener).parent.target).screen.contactData.setAddressType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 20: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((ContactEditor) ((ClickHandler) this.listener).target).screen.otherAddressTypeText.setText(strCheck);
                    ((ContactEditor) ((ClickHandler) this.listener).target).screen.contactData.setAddressType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 21: {
                String inputText = ((EditText)this.view).getText().toString();
                ((SortTitleHolder) this.listener).parent.parent.screen.otherEventTypeText.setText(inputText);
                ((SortTitleHolder) this.listener).parent.parent.screen.contactData.setEventType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 22: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((PhoneFieldClickListener) this.listener).parent.screen.otherEventTypeText.setText(strCheck);
                    ((PhoneFieldClickListener) this.listener).parent.screen.contactData.setEventType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 23: {
                String inputText = ((EditText)this.view).getText().toString();
                ((ContactEditor) ((SortNameHolder) this.listener).parent.target).screen.otherEmailTypeText.setText(inputText);
                ((ContactEditor) ((SortNameHolder) this.listener).parent.target).screen.contactData.setEmailType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 24: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((ContactEditor) ((ClickHandler) this.listener).target).screen.otherEmailTypeText.setText(strCheck);
                    ((ContactEditor) ((ClickHandler) this.listener).target).screen.contactData.setEmailType(strCheck);
                }
                this.dialog.dismiss();

                break;
            }
            case 25: {
                String inputText = ((EditText)this.view).getText().toString();
                ClickHandler handler = (ClickHandler) this.listener;
                // An empty name shows a toast and keeps the dialog open; only a non-empty name
                // reaches the insert and the dismiss. A name of only spaces passes this check.
                if (inputText.isEmpty()){
                    Toast.makeText((EditContactActivity) ((ContactActivityHolder) handler.target).owner, "Please Enter Groupname", Toast.LENGTH_SHORT).show();
                }
                else {

                    // The handler's target must be a ContactActivityHolder whose owner is an
                    // EditContactActivity, in both branches.
                    EditContactActivity activity = (EditContactActivity) ((ContactActivityHolder) handler.target).owner;
                    String newGroupTitle = inputText;
                    // Create and insert new group into the database
                    try {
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
                    activity.extraList.add(newContact);
                    // A new adapter is built over the same list and set on the view, so the whole
                    // list rebinds with the added entry.
                    activity.adapter = new ContactSelectionAdapter(activity.extraList, activity);
                    activity.recyclerView.setAdapter(activity.adapter);
                    this.dialog.dismiss();
                }
                break;
            }
            case 26: {
                String inputText = ((EditText)this.view).getText().toString();
                ((AddressTypeClickListener)this.listener).parent.screen.addressTypeText.setText(inputText);
                ((AddressTypeClickListener)this.listener).parent.screen.contactData.setAddressType("Custom");
                this.dialog.dismiss();
                break;
            }
            case 27: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {

                    String strCheck = radioButton.getText().toString();
                    ((ContactEditor) this.listener).screen.addressTypeText.setText(strCheck);
                    ((ContactEditor) this.listener).screen.contactData.setAddressType(strCheck);
                }
                this.dialog.dismiss();
                break;
            }
            case 28: {
                String inputText = ((EditText)this.view).getText().toString();
                ((BirthdayTypeClickListener)this.listener).parent.screen.eventTypeText.setText(inputText);
                ((BirthdayTypeClickListener)this.listener).parent.screen.contactData.setEventType("Custom");
                this.dialog.dismiss();
                break;
            }
            // Every action code outside 0 to 28 lands here and is handled as an event-type radio
            // pick on a ContactEditor.
            default: {
                RadioButton radioButton = this.dialog.findViewById(((RadioGroup)this.view).getCheckedRadioButtonId());
                if (radioButton != null) {
                    String inputText = radioButton.getText().toString();
                    ((ContactEditor) this.listener).screen.eventTypeText.setText(inputText);
                    ((ContactEditor) this.listener).screen.contactData.setEventType(inputText);

                }
                this.dialog.dismiss();
                break;
            }
        }
    }
}
