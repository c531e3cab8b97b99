/*
 * Callback receiving buffering offset, length and duration, all as long values.
 */
package app.player2;

public interface BufferingListener {
    void onBuffering(long offset, long length, long duration);
}
