/*
 * Drags the caller-id popup. On press it stores the window's position and the raw touch point; on
 * each move it places the window at that start position plus how far the finger has travelled. The
 * start values live in CallerIdPopup's fields and are kept there between events.
 */
package l;

import android.view.MotionEvent;
import android.view.View;

import app.callerid.CallerIdPopup;

/** Lets the caller-id popup be dragged: the window follows the finger from where the touch began. */
public final class PopupTouchListener implements View.OnTouchListener {
    public final CallerIdPopup popup;
    public final int kind;

    public PopupTouchListener(CallerIdPopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                popup.lastTouchX = popup.layoutParams.x;
                popup.lastTouchY = popup.layoutParams.y;
                // Raw coordinates are screen-based, so moving the window under the finger does not
                // shift them the way view-relative ones would.
                popup.touchOffsetX = event.getRawX();
                popup.touchOffsetY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: start x 100 and press at raw 300; a finger at 340 gives x 140.
                popup.layoutParams.x = popup.lastTouchX + (int) (event.getRawX() - popup.touchOffsetX);
                popup.layoutParams.y = popup.lastTouchY + (int) (event.getRawY() - popup.touchOffsetY);
                // The window manager is updated only while the popup is shown, since
                // updateViewLayout throws for a view that is not attached.
                if (popup.shown) {
                    popup.windowManager.updateViewLayout(popup.popupView, popup.layoutParams);
                }
                return true;
            default:
                // Other actions, including the finger lifting, are not consumed.
                return false;
        }
    }
}
