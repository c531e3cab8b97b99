/*
 * States reported by PlayerProxy.getState, which returns Idle once the proxy is released.
 */
package app.player2;

public enum PlayerState {
    Idle,
    Prepared,
    Started,
    Paused,
    Stopped,
    Completed,
    Released,
    ChangeQuality,
    Replay,
    Error,
    SeekLive,
}
