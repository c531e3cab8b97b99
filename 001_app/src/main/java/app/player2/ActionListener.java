/*
 * Callback with one no-argument action, registered through PlayerProxy.setOnActionListener.
 */
package app.player2;

public interface ActionListener {
    void onAction();
}
