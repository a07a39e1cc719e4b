/*
 * Receives the value chosen in a DialogHelper.SelectionBuilder picker when OK is pressed.
 */
package app.util;

public interface SelectionListener {
    void onSelected(int value);
}
