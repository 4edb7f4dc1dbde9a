/*
 * Holds one call-log row, or a section header when only headerTitle is set and number stays null.
 * getName returns an empty string in place of a null name.
 */
package app.calllog2;

import android.net.Uri;

import java.util.Date;

public final class CallLogEntry
{

    public String callType;
    public Date date;
    public String headerTitle;
    public String label;
    public String name;
    public String number;
    public Uri photoUri;
    public int colorTint;

    public final String getName()
    {
        String s = name;
        if (s == null)
        {
            return "";
        } else
        {
            return s;
        }
    }
}
