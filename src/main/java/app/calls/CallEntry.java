/*
 * Mutable reminder record. ReminderSaveListener stores the title in name, the time text in number
 * and the selected date in date.
 */
package app.calls;

/** A reminder on the after-call screen: its title, time and date. */
public final class CallEntry {
    public String name;
    public String number;
    public String date;

    public CallEntry(String name, String number, String date) {
        this.name = name;
        this.number = number;
        this.date = date;
    }
}
