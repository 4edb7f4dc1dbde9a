/*
 * A plain holder for one call's name, number, label and date.
 */
package app.calllog2;

import java.util.Date;

public final class CallSummary
{

    public String name;
    public String number;
    public String label;
    public Date date;
}
