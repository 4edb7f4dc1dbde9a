/*
 * Runs a contact export or import against a file URI for a VCardTransfer and reports the outcome
 * through its LiveData fields. An action of 0 exports, and any other value imports. The result
 * text goes to the owner's notifier. In every case a LabelledOption(0, "", false) is then posted
 * to progressNotifier.
 */
package app.contact.ui;

import android.net.Uri;
import androidx.lifecycle.MutableLiveData;

public final class ContactTransferRunnable implements Runnable {
    public final int action;
    public final VCardTransfer owner;
    public final Uri uri;

    public ContactTransferRunnable(VCardTransfer transfer, Uri fileUri, int i) {
        this.action = i;
        this.owner = transfer;
        this.uri = fileUri;
    }

    @Override
    public final void run() {
        int i = this.action;
        VCardTransfer transfer = this.owner;
        Uri fileUri = this.uri;

        // Only 0 selects export; the default branch treats 1 and any unexpected value alike as
        // import.
        switch(i) {
            case 0:
                MutableLiveData SuccessMessageState = transfer.notifier;
                MutableLiveData progress = transfer.progressNotifier;

                try {
                    try {
                        // A false return and a thrown exception post different texts, and either
                        // way exactly one message reaches notifier.
                        String successMessage = transfer.exportContacts(fileUri) ? "Contacts exported successfully" : "Failed to export contacts";
                        SuccessMessageState.postValue(successMessage);
                    }
                    catch (SecurityException sec_e) {
                        String errorMessage = "Permission denied: " + sec_e.getMessage();
                        SuccessMessageState.postValue(errorMessage);
                    }
                    catch (Exception e_gen) {
                        String errorMessage = "Error exporting contacts: " + e_gen.getMessage();
                        SuccessMessageState.postValue(errorMessage);
                    }
                }
                finally {
                    // The finally block posts this value even when a catch block or postValue
                    // itself throws; postValue is used because it may be called from any thread.
                    progress.postValue(new LabelledOption(0, "", false));
                }
                break;
            default:
                MutableLiveData resultState = transfer.notifier;
                MutableLiveData notifier = transfer.progressNotifier;

                try {
                    try {
                        String successMessage = transfer.importContacts(fileUri) ? "Contacts imported successfully" : "Failed to import contacts";
                        resultState.postValue(successMessage);
                    }
                    catch (SecurityException sec_e) {
                        String errorMessage = "Permission denied: " + sec_e.getMessage();
                        resultState.postValue(errorMessage);
                    }
                    catch (Exception e_gen) {
                        String errorMessage = "Error importing contacts: " + e_gen.getMessage();
                        resultState.postValue(errorMessage);
                    }

                }
                finally {
                    notifier.postValue(new LabelledOption(0, "", false));
                }
        }
    }
}
