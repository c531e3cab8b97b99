/*
 * Declares no methods, and PlayerProxy.setOnEventListener accepts any implementation.
 */
package app.player2;

public interface EventListener {
}
