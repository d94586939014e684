/*
 * Receives the result of a dialog button: the text the user typed, or an empty string from a
 * cancel.
 */
package dialog;

public interface DialogClickListener {
    void onClick(String result);
}
