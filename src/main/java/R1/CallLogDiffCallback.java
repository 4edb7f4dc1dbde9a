/*
 * Lets DiffUtil match two snapshots of call-log entries so that only moved or changed rows are
 * redrawn. DiffUtil reads both sizes and pairs old and new positions through areItemsTheSame. For
 * each pair it then asks areContentsTheSame whether the row must be rebound. Both checks read the
 * raw lists by position and cast each element to CallLogEntry.
 */
package R1;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.Objects;

import app.calllog2.CallLogEntry;

/** DiffUtil.Callback for call-log entries: the same call is the same number at the same time. */
public final class CallLogDiffCallback extends DiffUtil.Callback {
    /**
     * Both lists are read by position only, and every element must be a CallLogEntry or the casts
     * below throw ClassCastException.
     */
    private final ArrayList oldList;
    private final ArrayList newList;

    public CallLogDiffCallback(ArrayList oldList, ArrayList newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return isSameCall(oldPosition, newPosition);
    }

    public final boolean isSameCall(int oldPosition, int newPosition) {
        CallLogEntry before = (CallLogEntry) oldList.get(oldPosition);
        CallLogEntry after = (CallLogEntry) newList.get(newPosition);
        // Objects.equals counts two nulls as equal, so two entries that both lack a number still
        // pair up when date and headerTitle match.
        return Objects.equals(before.number, after.number) && Objects.equals(before.date, after.date)
                && Objects.equals(before.headerTitle, after.headerTitle);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        CallLogEntry before = (CallLogEntry) oldList.get(oldPosition);
        CallLogEntry after = (CallLogEntry) newList.get(newPosition);
        // Contents can only match for a pair that is already the same call. If just name,
        // callType, label or photoUri differs, the row is rebound in place rather than removed and
        // inserted.
        return isSameCall(oldPosition, newPosition) && Objects.equals(before.name, after.name)
                && Objects.equals(before.callType, after.callType) && Objects.equals(before.label, after.label)
                && Objects.equals(before.photoUri, after.photoUri);
    }
}
