package mycontact.phonebook.contact.call.contact.Activity;

import app.contact.ui.LocalizedBaseActivity;
import callbacks.ActivityCallbacks;

public class CreateNewContactActivity extends LocalizedBaseActivity implements ActivityCallbacks {
    public CreateNewContactActivity() {
        super(1);
    }
}
