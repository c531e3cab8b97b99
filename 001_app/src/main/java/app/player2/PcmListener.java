/*
 * Callback receiving PCM audio as a byte array plus an int size.
 */
package app.player2;

public interface PcmListener {

    void onPcmData(byte[] bytes, int size);
}
