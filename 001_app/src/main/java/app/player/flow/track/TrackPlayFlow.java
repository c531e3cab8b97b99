package app.player.flow.track;

import android.content.Context;

import app.player.flow.od.OdPlayFlow;
import app.player2.MediaTrack;
import app.player2.Settings2;

/**
 * Flow for one media track: its address is played as a single stream, the way OdPlayFlow plays a
 * local source, with the track's name as the title.
 */
public class TrackPlayFlow extends OdPlayFlow {

    public TrackPlayFlow(Context context, MediaTrack track) {
        // toSettings is static because it runs before the superclass constructor; a null track
        // passes null settings on.
        super(context, toSettings(track));
    }

    private static Settings2 toSettings(MediaTrack track) {
        if (track == null) {
            return null;
        }
        Settings2.SettingsBuilder builder = new Settings2.SettingsBuilder();
        // Only the track's path and name are carried over.
        builder.setUrl(track.getPath());
        builder.setTitle(track.getName());
        return builder.build();
    }
}
