/*
 * Callback invoked when a cancellation takes place.
 */
package compat;

public interface OnCancelListener {
   void onCancel();
}
