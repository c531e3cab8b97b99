/*
 * Declares no methods, so implementing it adds no obligations.
 */
package app.player2;

public interface PlayerCallback {

}
