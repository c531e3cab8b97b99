/*
 * Callback receiving an error code, an extra code and message text.
 */
package app.player2;

public interface ErrorListener {

    void onErrorWithText(int errorCode, int errorExtra, String errorMsg);
}
