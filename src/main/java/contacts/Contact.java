/*
 * Mutable contact record filled by the loader, with a display color derived from the contact id.
 */
package contacts;

import android.graphics.Color;

public final class Contact {
    public int color = Color.WHITE;
    public String contactId;
    public String displayName;
    public String firstName;
    public String middleName;
    public String lastName;
    public String note;
    public String organization;
    public String phone;
    public String photoUri;
    public int sortOrder = 0;
    public long lastUsed;
    public String lookupKey;
    public boolean selected;
    public static final String[] COLOR_PALETTE = { "#F15D3D", "#3498DB", "#27AE60", "#9B59B6", "#A8B426", "#E08836", "#29B599"};

    public Contact() {
    }

    public final void setContactId(String id) {
        this.contactId = id;
        if (id != null) {
            // The id's hash picks a palette slot: a hash of 10 gives 10 % 7 = 3, which selects
            // "#9B59B6".
            int index = Math.abs(id.hashCode()) % COLOR_PALETTE.length;
            setColorIndex(index);
        }
    }

    public final void setColorIndex(int index) {
        // Clamps to 0..6, so a negative index, such as the one Math.abs returns for
        // Integer.MIN_VALUE, becomes 0.
        int safeIndex = Math.max(0, Math.min(index, COLOR_PALETTE.length - 1));
        try {
            this.color = Color.parseColor(COLOR_PALETTE[safeIndex]);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            this.color = Color.WHITE;
        }
    }


    /**
     * This constructor leaves contactId unset, so the color stays white.
     */
    public Contact(String lookupKey) {
        this.lookupKey = lookupKey;
    }


}
