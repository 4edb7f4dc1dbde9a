/*
 * Carries the screening service and the caller's details from the moment a call is screened to the
 * moment the popup is built, because that work is posted to run later. All fields are final and
 * set once in the constructor.
 */
package callerid;

import app.callerid.CallerIdPopup;
import mycontact.phonebook.contact.call.contact.CallDialog.SimpleCallScreeningService;

/** Posted by the screening service: when it runs, the caller-id popup is built and shown. */
public final class ShowCallerIdTask implements Runnable {
    public final SimpleCallScreeningService service;
    public final String phoneNumber;
    public final String callerLabel;
    public final String displayName;
    public final String highlightFlag;
    public final int kind;

    public ShowCallerIdTask(SimpleCallScreeningService service, String phoneNumber, String callerLabel, String displayName,
                         String highlightFlag, int kind) {
        this.service = service;
        this.phoneNumber = phoneNumber;
        this.callerLabel = callerLabel;
        this.displayName = displayName;
        this.highlightFlag = highlightFlag;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Runs on the thread of whichever handler or executor the task was posted to, and the
        // popup is built there from the service and four strings.
        new CallerIdPopup(service, phoneNumber, callerLabel, displayName, highlightFlag);
    }
}
