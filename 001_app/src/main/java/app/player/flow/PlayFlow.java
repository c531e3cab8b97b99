/*
 * Base for the flows that prepare a track for playback. The static createFlow overloads choose the
 * concrete flow by the static type of the argument, so a TrackInfo gives PlayAuthFlow, a Settings2
 * gives OdPlayFlow and a MediaTrack gives TrackPlayFlow. A caller sets a listener and calls start.
 * Subclasses send their asynchronous results through forwarder, which reads listener and stopped
 * at delivery time. stop marks the flow stopped and then runs the subclass's release.
 */
package app.player.flow;

import android.content.Context;

import app.player.PlayerFacade;
import app.player.flow.od.OdPlayFlow;
import app.player.flow.playauth.PlayAuthFlow;
import app.player.flow.track.TrackPlayFlow;
import app.player2.MediaTrack;
import app.player2.PlayerInfo;
import app.player2.Settings2;
import app.player2.TrackInfo;

public abstract class PlayFlow {

    /**
     * May be null or replaced at any time; forwarder reads it on each delivery, and results are
     * dropped while it is null.
     */
    private FlowListener listener;
    // Passes results on to the listener; once stopped, a success is reported as an error.
    protected FlowListener forwarder = new FlowListener() {
        @Override
        public void onSuccess(String result) {
            if (listener != null) {
                if (stopped) {
                    listener.onError(-1, null, "");
                } else {
                    listener.onSuccess(result);
                }
            }
        }

        @Override
        public void onError(int code, String msg, String data) {
            if (listener != null) {
                listener.onError(code, msg, data);
            }
        }
    };

    /**
     * Set by stop, and nothing in this class clears it, so a stopped flow keeps turning successes
     * into errors.
     */
    protected boolean stopped = false;

    /**
     * Starts true and nothing here changes it; PlayAuthFlow hands it to its media info request.
     */
    private boolean ready = true;

    protected PlayFlow() {
    }

    /**
     * Null-safe: a null flow or one without a source counts as not running.
     */
    public static boolean isRunning(PlayFlow otherFlow) {
        return otherFlow != null && otherFlow.hasSource();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The flag is set before release, so a result that still arrives afterwards through forwarder
     * is reported as an error.
     */
    public void stop() {
        stopped = true;
        release();
    }

    public static PlayFlow createFlow(Context context, TrackInfo trackInfo) {
        return new PlayAuthFlow(context, trackInfo);
    }

    public static PlayFlow createFlow(Context context, Settings2 settings) {
        return new OdPlayFlow(context, settings);
    }

    public static PlayFlow createFlow(Context context, MediaTrack track) {
        return new TrackPlayFlow(context, track);
    }

    public void setListener(FlowListener listener) {
        this.listener = listener;
    }

    protected abstract boolean hasSource();

    public abstract void start();

    protected abstract void release();

    public abstract PlayerInfo getInfo();

    public abstract String getVideoId();

    public abstract PlayerFacade getQualityChooser();

    public abstract String getFormat();

    public abstract boolean isComplete();


    public interface FlowListener {

        void onSuccess(String result);

        void onError(int code, String msg, String data);

    }

}
