/*
 * Callback receiving a single long position value, named ms.
 */
package app.player2;

public interface PositionListener {
    void onPosition(long ms);
}
