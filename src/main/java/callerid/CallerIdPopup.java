package callerid;

import mycontact.phonebook.contact.call.contact.CallDialog.SimpleCallScreeningService;

/** Posted by the screening service: when it runs, the caller-id popup is built and shown. */
public final class CallerIdPopup implements Runnable {
    public final SimpleCallScreeningService service;
    public final String phoneNumber;
    public final String callerLabel;
    public final String displayName;
    public final String highlightFlag;
    public final int kind;

    public CallerIdPopup(SimpleCallScreeningService service, String phoneNumber, String callerLabel, String displayName,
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
        new app.callerid.CallerIdPopup(service, phoneNumber, callerLabel, displayName, highlightFlag);
    }
}
