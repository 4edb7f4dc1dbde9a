/*
 * Confirms the choice made in a type-picker or text-entry dialog and copies it into a contact
 * screen or performs a contact action. One listener class serves many dialogs. The integer action
 * picks a switch branch. Each branch casts the stored owner and view to the types its dialog was
 * built with, reads the chosen text, acts on it and closes the dialog. Cases 0 to 3 pass a shown
 * detail to ContactInfoActivity helpers, case 10 creates a contacts group, and the rest pair a
 * typed custom label from an EditText with a checked RadioButton from a RadioGroup.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.click.ClickHandler;
import app.contacts.list.ContactSelectionAdapter;
import contacts.Contact;
import mycontact.phonebook.contact.call.contact.Activity.ContactInfoActivity;
import mycontact.phonebook.contact.call.contact.Activity.CreateNewContactActivity;

/**
 * Has no state of its own beyond the four final fields set at construction, so one instance always
 * performs the same confirmation against the same dialog.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * The listener that opened the dialog; its runtime type must match the cast in the branch
     * chosen by action, or onClick throws ClassCastException.
     */
    public final View.OnClickListener owner;
    /**
     * The dialog's display or input view, captured when the dialog was built; onClick reads this
     * field and ignores its own clicked-view parameter, so the button that fires the listener can
     * be any view.
     */
    public final View view;
    public final Dialog dialog;
    /**
     * Selects the switch branch in onClick; any value outside 0 to 28 falls to the default branch.
     */
    public final int action;

    public ConfirmClickListener(View.OnClickListener owner, View view, Dialog dialog, int action) {
        this.action = action;
        this.owner = owner;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Every branch closes the dialog except case 10 with an empty name, which leaves it open
        // so the user can try again.
        int i = this.action;
        Dialog dialog = this.dialog;
        View.OnClickListener owner = this.owner;
        View clicked = this.view;
        switch (i) {
            case 0: {
                // Cases 0 to 3 read the value straight from the TextView and pass it, with the
                // owner's activity as context, to a static helper of ContactInfoActivity; the
                // dialog is dismissed only after the helper returns.
                String number = ((TextView) clicked).getText().toString();
                ContactInfoClickListener ch = (ContactInfoClickListener) owner;

                ContactInfoActivity.dialPhone(ch.activity, number);
                dialog.dismiss();
                break;
            }
            case 1: {
                String number = ((TextView) clicked).getText().toString();
                ContactInfoClickListener ch = (ContactInfoClickListener) owner;
                ContactInfoActivity.sendSms(ch.activity, number);
                dialog.dismiss();
                break;
            }
            case 2: {
                String email = ((TextView) clicked).getText().toString();
                ContactInfoClickListener ch = (ContactInfoClickListener) owner;
                ContactInfoActivity.composeEmail(ch.activity, email);
                dialog.dismiss();
                break;
            }
            case 3: {
                String addr = ((TextView) clicked).getText().toString();
                ContactInfoClickListener ch = (ContactInfoClickListener) owner;
                ContactInfoActivity.openMap(ch.activity, addr);
                dialog.dismiss();
                break;
            }
            case 4: {
                // Custom-label branch: the field receives the typed text, but the preference
                // stores the literal "Custom" rather than that text; cases 6, 8, 11, 13, 15, 17,
                // 19, 21, 23, 25, 27 and default follow the same rule. Example: typing "Work line"
                // puts "Work line" in phoneField and calls saveAddressType("Custom").
                EditText customOther = (EditText) clicked;
                String input = customOther.getText().toString();
                // The activity is reached through holder.target, which must be a
                // CreateContactClickListener for the casts below to succeed.
                EditDialogClick ph = (EditDialogClick) owner;

                ((CreateContactClickListener) ph.holder.target).activity.phoneField.setText(input);
                ((CreateContactClickListener) ph.holder.target).activity.preferences.saveAddressType("Custom");
                dialog.dismiss();
                break;
            }
            case 5: {
                RadioGroup rg = (RadioGroup) clicked;
                // getCheckedRadioButtonId returns -1 when no button is checked, the lookup then
                // finds nothing, and the field and preference stay unchanged while the dialog
                // still closes. Example: with a button labelled "Home" checked, phoneField shows
                // "Home" and saveAddressType receives "Home".
                int selectedId = rg.getCheckedRadioButtonId();
                // The button is looked up through the dialog, so it must belong to the dialog's
                // own layout and not only to the RadioGroup's view tree elsewhere.
                RadioButton rb = dialog.findViewById(selectedId);
                if (rb != null) {
                    String label = rb.getText().toString();
                    // Here owner is a ClickHandler whose target is the CreateContactClickListener.
                    // Cases 12, 14, 16, 18 and 20 instead cast owner to CreateContactClickListener
                    // directly.
                    ClickHandler handler = (ClickHandler) owner;

                    ((CreateContactClickListener) handler.target).activity.phoneField.setText(label);
                    ((CreateContactClickListener) handler.target).activity.preferences.saveAddressType(label);
                }
                dialog.dismiss();
                break;
            }
            case 6: {
                EditText custom = (EditText) clicked;
                String label = custom.getText().toString();
                // Unlike cases 4 and 5, this branch reaches the activity through typed fields,
                // owner.holder.activity, with no cast of a target.
                ContactDialogClickListener eh = (ContactDialogClickListener) owner;

                eh.owner.holder.activity.emailField.setText(label);
                eh.owner.holder.activity.preferences.saveEventType("Custom");
                dialog.dismiss();
                break;
            }
            case 7: {
                RadioGroup rg = (RadioGroup) clicked;
                int selectedId = rg.getCheckedRadioButtonId();
                RadioButton rb = dialog.findViewById(selectedId);
                if (rb != null) {
                    String label = rb.getText().toString();
                    // Radio partner of case 6: it writes the same emailField and event type, but
                    // is opened by a ContactDateClickListener owner.
                    ContactDateClickListener gh = (ContactDateClickListener) owner;

                    gh.holder.activity.emailField.setText(label);
                    gh.holder.activity.preferences.saveEventType(label);
                }
                dialog.dismiss();
                break;
            }
            case 8: {
                EditText customLabel = (EditText) clicked;
                String label = customLabel.getText().toString();
                // Same shape as case 4, but it writes addressField and saves the relation type as
                // "Custom".
                EditTextDialogListener ah = (EditTextDialogListener) owner;

                ((CreateContactClickListener) ah.holder.target).activity.addressField.setText(label);
                ((CreateContactClickListener) ah.holder.target).activity.preferences.saveRelationType("Custom");
                dialog.dismiss();
                break;
            }
            case 9: {
                RadioGroup rg = (RadioGroup) clicked;
                int id = rg.getCheckedRadioButtonId();
                RadioButton rb = dialog.findViewById(id);
                if (rb != null) {
                    String label = rb.getText().toString();
                    // Radio partner of case 8: the chosen label goes to both addressField and the
                    // relation type.
                    ClickHandler handler = (ClickHandler) owner;

                    ((CreateContactClickListener) handler.target).activity.addressField.setText(label);
                    ((CreateContactClickListener) handler.target).activity.preferences.saveRelationType(label);
                }
                dialog.dismiss();
                break;
            }
            case 10: {
                // The typed text serves as a group title here, not as a type label.
                EditText groupNameInput = (EditText) clicked;
                String groupName = groupNameInput.getText().toString();
                ClickHandler handler = (ClickHandler) owner;

                if (groupName.isEmpty()) {
                    Toast.makeText(((CreateContactClickListener) handler.target).activity, "Please Enter Groupname", Toast.LENGTH_SHORT).show();
                } else {
                    Context context = ((CreateContactClickListener) handler.target).activity;
                    int reqCode = CreateNewContactActivity.requestCode;
                    try {
                        // The insert and the id parse share one try, so any exception from the
                        // provider or from parsing is logged and execution continues with the
                        // local list update below.
                        ContentResolver contentResolver = context.getContentResolver();

                        ContentValues values = new ContentValues();
                        values.put(ContactsContract.Groups.TITLE, groupName);
                        // Together with TITLE, this is the only column set for the new row in
                        // ContactsContract.Groups.
                        values.put(ContactsContract.Groups.SHOULD_SYNC, true);

                        String lastPathSegment = contentResolver.insert(ContactsContract.Groups.CONTENT_URI, values)
                                .getLastPathSegment();

                        if (lastPathSegment != null) {
                            // the last path segment is the new group's id
                            Long.parseLong(lastPathSegment);
                        } else {
                            Log.e("GroupsFragment", "Failed to get group ID");
                        }
                    } catch (Exception e) {
                        Log.e("GroupsFragment", e.getMessage());
                    }

                    // A Contact built from the group name is appended to the activity's list
                    // whether or not the insert succeeded, because the catch above only logs.
                    Contact newContact = new contacts.Contact(groupName);
                    ((CreateContactClickListener) handler.target).activity.contacts.add(newContact);

                    dialog.dismiss();

                    CreateNewContactActivity activity = ((CreateContactClickListener) handler.target).activity;
                    // A new adapter over the updated list replaces the old one on both the
                    // activity field and the RecyclerView, which makes the added entry appear
                    // without a notify call.
                    activity.selectionAdapter = new ContactSelectionAdapter(activity.contacts, activity);
                    activity.contactsRecycler.setAdapter(activity.selectionAdapter);

                    dialog.dismiss();
                }
                break;
            }
            case 11: {
                EditText customInput = (EditText) clicked;
                String labelText = customInput.getText().toString();
                // Custom label for nameField, saved as phone type "Custom".
                NameEditDialogListener ch = (NameEditDialogListener) owner;

                ch.holder.activity.nameField.setText(labelText);
                ch.holder.activity.preferences.savePhoneType("Custom");
                dialog.dismiss();
                break;
            }
            case 12: {
                RadioGroup radioGroup = (RadioGroup) clicked;
                int selectedId = radioGroup.getCheckedRadioButtonId();
                RadioButton selected = (RadioButton) dialog.findViewById(selectedId);
                if (selected != null) {
                    String text = selected.getText().toString();
                    // Here owner is the CreateContactClickListener itself, so the activity is one
                    // hop away, with no holder or target in between.
                    CreateContactClickListener handler = (CreateContactClickListener) owner;

                    handler.activity.nameField.setText(text);
                    handler.activity.preferences.savePhoneType(text);
                }
                dialog.dismiss();
                break;
            }
            case 13: {
                EditText customInput = (EditText) clicked;
                String labelText = customInput.getText().toString();
                // Custom label for orgField, saved as email type "Custom"; the activity is reached
                // as owner.owner.activity.
                CreateEmailTypePickerClickListener ch = (CreateEmailTypePickerClickListener) owner;

                ch.owner.activity.orgField.setText(labelText);
                ch.owner.activity.preferences.saveEmailType("Custom");
                dialog.dismiss();
                break;
            }
            case 14: {
                RadioGroup radioGroup = (RadioGroup) clicked;
                int selectedId = radioGroup.getCheckedRadioButtonId();
                RadioButton selectedOption = dialog.findViewById(selectedId);
                if (selectedOption != null) {
                    String text = selectedOption.getText().toString();
                    // Radio partner of case 13: the same orgField and email type, with the chosen
                    // text saved as the type.
                    CreateContactClickListener handler = (CreateContactClickListener) owner;

                    handler.activity.orgField.setText(text);
                    handler.activity.preferences.saveEmailType(text);
                }
                dialog.dismiss();
                break;
            }
            case 15: {
                EditText customInput = (EditText) clicked;
                String labelText = customInput.getText().toString();
                // Custom label for nicknameField, saved as address type "Custom".
                CreateAddressTypePickerClickListener ch = (CreateAddressTypePickerClickListener) owner;

                ch.owner.activity.nicknameField.setText(labelText);
                ch.owner.activity.preferences.saveAddressType("Custom");
                dialog.dismiss();
                break;
            }
            case 16: {
                RadioGroup radioGroup = (RadioGroup) clicked;
                int selectedId = radioGroup.getCheckedRadioButtonId();
                RadioButton selected = dialog.findViewById(selectedId);
                if (selected != null) {
                    String text = selected.getText().toString();
                    // Radio partner of case 15: the chosen text goes into nicknameField and the
                    // address type.
                    CreateContactClickListener adapter = (CreateContactClickListener) owner;

                    adapter.activity.nicknameField.setText(text);
                    adapter.activity.preferences.saveAddressType(text);
                }
                dialog.dismiss();
                break;
            }
            case 17: {
                EditText customInput = (EditText) clicked;
                String labelText = customInput.getText().toString();
                // Custom label for websiteField, saved as event type "Custom".
                CreateEventTypePickerClickListener ch = (CreateEventTypePickerClickListener) owner;

                ch.owner.activity.websiteField.setText(labelText);
                ch.owner.activity.preferences.saveEventType("Custom");
                dialog.dismiss();
                break;
            }
            case 18: {
                RadioGroup radioGroup = (RadioGroup) clicked;
                int selectedId = radioGroup.getCheckedRadioButtonId();
                RadioButton selected = dialog.findViewById(selectedId);
                if (selected != null) {
                    String text = selected.getText().toString();
                    // Radio partner of case 17: websiteField and the event type both get the
                    // chosen text.
                    CreateContactClickListener adapter = (CreateContactClickListener) owner;

                    adapter.activity.websiteField.setText(text);
                    adapter.activity.preferences.saveEventType(text);
                }
                dialog.dismiss();
                break;
            }
            case 19: {
                EditText customInput = (EditText) clicked;
                String labelText = customInput.getText().toString();
                // Custom label for postalField, saved as relation type "Custom".
                CreateRelationTypePickerClickListener controller = (CreateRelationTypePickerClickListener) owner;

                controller.owner.activity.postalField.setText(labelText);
                controller.owner.activity.preferences.saveRelationType("Custom");
                dialog.dismiss();
                break;
            }
            case 20: {
                RadioGroup radioGroup = (RadioGroup) clicked;
                int selectedId = radioGroup.getCheckedRadioButtonId();
                RadioButton selected = dialog.findViewById(selectedId);
                if (selected != null) {
                    String text = selected.getText().toString();
                    // Radio partner of case 19: postalField and the relation type both get the
                    // chosen text.
                    CreateContactClickListener handler = (CreateContactClickListener) owner;

                    handler.activity.postalField.setText(text);
                    handler.activity.preferences.saveRelationType(text);
                }
                dialog.dismiss();
                break;
            }
            case 21: {
                EditText customInput = (EditText) clicked;
                String labelText = customInput.getText().toString();
                // Custom label for eventField, saved as phone type "Custom"; the activity is
                // reached through owner.owner.target cast to CreateContactClickListener.
                FifthDialogClickListener ch = (FifthDialogClickListener) owner;

                ((CreateContactClickListener) ch.owner.target).activity.eventField.setText(labelText);
                ((CreateContactClickListener) ch.owner.target).activity.preferences.savePhoneType("Custom");
                dialog.dismiss();
                break;
            }
            case 22: {
                RadioGroup rgroup = (RadioGroup) clicked;
                int checkedId = rgroup.getCheckedRadioButtonId();
                RadioButton selected = dialog.findViewById(checkedId);
                if (selected != null) {
                    String choice = selected.getText().toString();
                    // Radio partner of case 21: eventField and the phone type both receive the
                    // chosen text through the ClickHandler's target.
                    ClickHandler handler = (ClickHandler) owner;

                    ((CreateContactClickListener) handler.target).activity.eventField.setText(choice);
                    ((CreateContactClickListener) handler.target).activity.preferences.savePhoneType(choice);
                }
                dialog.dismiss();
                break;
            }
            case 23: {
                EditText customInput = (EditText) clicked;
                String labelText = customInput.getText().toString();
                // Custom label for imField, saved as email type "Custom"; the activity is reached
                // through host.target.
                CreateAddedEmailTypePickerClickListener ch = (CreateAddedEmailTypePickerClickListener) owner;

                ((CreateContactClickListener) ch.host.target).activity.imField.setText(labelText);
                ((CreateContactClickListener) ch.host.target).activity.preferences.saveEmailType("Custom");
                dialog.dismiss();
                break;
            }
            case 24: {
                RadioGroup rgroup = (RadioGroup) clicked;
                int selectedId = rgroup.getCheckedRadioButtonId();
                RadioButton rb = dialog.findViewById(selectedId);
                if (rb != null) {
                    String label = rb.getText().toString();
                    // Radio partner of case 23: imField and the email type both get the chosen
                    // label.
                    ClickHandler handler = (ClickHandler) owner;

                    ((CreateContactClickListener) handler.target).activity.imField.setText(label);
                    ((CreateContactClickListener) handler.target).activity.preferences.saveEmailType(label);
                }
                dialog.dismiss();
                break;
            }
            case 25: {
                EditText customNameInput = (EditText) clicked;
                String customName = customNameInput.getText().toString();
                // Edit-screen counterpart of case 11: nameField gets the typed text and the phone
                // type is saved as "Custom", through host.activity.
                EditPhoneTypePickerClickListener parent = (EditPhoneTypePickerClickListener) owner;

                parent.host.activity.nameField.setText(customName);
                parent.host.activity.preferences.savePhoneType("Custom");
                dialog.dismiss();
                break;
            }
            case 26: {
                RadioGroup rgroup = (RadioGroup) clicked;
                int selectedId = rgroup.getCheckedRadioButtonId();
                RadioButton selected = dialog.findViewById(selectedId);
                if (selected != null) {
                    String choice = selected.getText().toString();
                    // Radio partner of case 25: the owner is an EditContactClickListener holding
                    // the activity directly.
                    EditContactClickListener editor = (EditContactClickListener) owner;

                    editor.activity.nameField.setText(choice);
                    editor.activity.preferences.savePhoneType(choice);
                }
                dialog.dismiss();
                break;
            }
            case 27: {
                EditText customLabel = (EditText) clicked;
                String labelValue = customLabel.getText().toString();
                // Custom label for postalField on the edit screen, saved as email type "Custom".
                EditEmailTypePickerClickListener postalHolder = (EditEmailTypePickerClickListener) owner;

                postalHolder.host.activity.postalField.setText(labelValue);
                postalHolder.host.activity.preferences.saveEmailType("Custom");
                dialog.dismiss();
                break;
            }
            case 28: {
                RadioGroup radios = (RadioGroup) clicked;
                int selId = radios.getCheckedRadioButtonId();
                RadioButton selRb = dialog.findViewById(selId);
                if (selRb != null) {
                    String value = selRb.getText().toString();
                    // Radio partner of case 27: postalField and the email type both get the chosen
                    // value, with a PrimaryTypeClickListener owner.
                    PrimaryTypeClickListener sc = (PrimaryTypeClickListener) owner;

                    sc.activity.postalField.setText(value);
                    sc.activity.preferences.saveEmailType(value);
                }
                dialog.dismiss();
                break;
            }
            // Every action above 28, and any unexpected value, lands here. Owner must then be a
            // EditRowEmailTypePickerClickListener and the view an EditText.
            default: {
                EditText customLabel = (EditText) clicked;
                String lbl = customLabel.getText().toString();
                EditRowEmailTypePickerClickListener ch = (EditRowEmailTypePickerClickListener) owner;

                // Writes to owner.label, a view held by the owner itself, rather than to an
                // activity field; the activity's preferences still get "Custom" as email type.
                ch.owner.label.setText(lbl);
                ch.owner.activity.preferences.saveEmailType("Custom");
                dialog.dismiss();
                break;
            }
        }
    }
}
