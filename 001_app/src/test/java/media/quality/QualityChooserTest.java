/*
 * Checks how the stream choosers pick one PlayInfo from a parsed list, given a wanted quality, a
 * forced flag and an encryption filter. list() builds PlayInfoList JSON from compact "definition
 * format height encrypt" strings, and the URL of each stream encodes those fields, so the chosen
 * stream is identified by its URL. FinalQualityChooser matches by definition. MtsQualityChooser
 * also accepts names such as "HD_1080" that add the height. PlayerFacade picks one of the two by
 * ServiceType.
 */
package media.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.player.PlayerFacade;
import app.playinfo.response.PlayInfo;
import app.playinfo.response.PlayInfoList;
import media.quality.QualityChooser.EncryptionFilter;
import media.quality.QualityChooser.ServiceType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QualityChooserTest {

    /**
     * In these tests this filter lets both plain and encrypted streams through: SD plain and HD
     * encrypted are each chosen with it.
     */
    private static final EncryptionFilter ANY = EncryptionFilter.EncryptionNormal;

    /** Each stream is "definition format height encrypt", its url "definition-format-height". */
    private static PlayInfoList list(String... streams) throws Exception {
        StringBuilder json = new StringBuilder("{PlayInfo:[");
        for (String s : streams) {
            String[] f = s.split(" ");
            // For example "HD mp4 720 1" becomes
            // {Definition:'HD',Format:'mp4',Height:720,Encrypt:1,PlayURL:'HD-mp4-720'}.
            json.append(String.format("{Definition:'%s',Format:'%s',Height:%s,Encrypt:%s,PlayURL:'%s-%s-%s'},",
                    f[0], f[1], f[2], f[3], f[0], f[1], f[2]));
        }
        return PlayInfoList.parse(new JSONObject(json.append("]}").toString()));
    }

    private static String url(PlayInfo info) {
        // Null-safe, so a missing choice can be checked with assertNull.
        return info == null ? null : info.getUrl();
    }

    private static String url(QualityChooser chooser, String quality, boolean forced, EncryptionFilter filter) {
        return url(chooser.selectPlayInfo(quality, forced, filter));
    }

    @Test
    public void finalChooserTakesNearestDefinitionLowerFirstUnlessForced() throws Exception {
        // Only LD and HD exist. Unforced SD falls to the lower LD, and unforced 2K to HD; forced
        // SD gives null.
        FinalQualityChooser chooser = new FinalQualityChooser(list("LD mp4 360 0", "HD mp4 720 0"), "");
        assertEquals("LD-mp4-360", url(chooser, "SD", false, ANY));
        assertEquals("LD", chooser.getSelectedQuality());
        assertEquals("HD-mp4-720", url(chooser, "2K", false, ANY));
        assertNull(url(chooser, "SD", true, ANY));
    }

    @Test
    public void finalChooserKeepsBestFormatAndEncryptedOverPlainThenFilters() throws Exception {
        FinalQualityChooser chooser = new FinalQualityChooser(list("SD flv 480 0", "SD m3u8 480 0", "SD mp4 480 0",
                "HD m3u8 720 0", "HD mp4 720 1"), "");
        // SD has flv, m3u8 and mp4, and m3u8 is kept.
        assertEquals("SD-m3u8-480", url(chooser, "SD", true, ANY));
        // For HD, the encrypted mp4 is kept over the plain m3u8 even though m3u8 wins between
        // plain streams. That is why NormalOnly then finds no HD stream.
        assertEquals("HD-mp4-720", url(chooser, "HD", true, ANY));
        assertEquals("HD-mp4-720", url(chooser, "HD", true, EncryptionFilter.EncryptionOnly));
        assertNull(url(chooser, "HD", true, EncryptionFilter.NormalOnly));
        assertNull(url(chooser, "SD", true, EncryptionFilter.EncryptionOnly));
    }

    @Test
    public void mtsChooserKeepsBestFormatPerDefinitionKeyedByHeight() throws Exception {
        MtsQualityChooser chooser = new MtsQualityChooser(list("HD mp4 720 0", "HD m3u8 1080 0", "HD m3u8 1440 0",
                "HD flv 2160 0", "SD mp3 480 0"), "");
        // HD heights are 720 mp4, 1080 and 1440 m3u8, and 2160 flv. Only the m3u8 streams stay,
        // keyed by height; plain "HD" gives 1080.
        assertEquals("HD-m3u8-1080", url(chooser, "HD", true, ANY));
        PlayInfo tall = chooser.selectPlayInfo("HD_1440", true, ANY);
        assertEquals("HD-m3u8-1440", url(tall));
        assertEquals("HD_1440", chooser.getQualityName(tall));
        // The 720 mp4 and 2160 flv streams were dropped, so their height names give null.
        assertNull(url(chooser, "HD_720", true, ANY));
        assertNull(url(chooser, "HD_2160", true, ANY));
        // mp3 is accepted when it is the only SD stream, and LD, having no stream, gives null.
        assertEquals("SD-mp3-480", url(chooser, "SD", true, ANY));
        assertNull(url(chooser, "LD", true, ANY));
    }

    @Test(expected = IllegalArgumentException.class)
    public void mtsChooserRefusesUnknownFormat() throws Exception {
        // An mkv stream makes the constructor throw IllegalArgumentException.
        new MtsQualityChooser(list("HD mp4 720 0", "HD mkv 1080 0"), "");
    }

    @Test
    public void facadeChoosesByServiceType() throws Exception {
        PlayInfoList streams = list("HD m3u8 720 0", "HD m3u8 1080 0");
        // The two-argument facade does not use the Mts chooser, so it matches "HD" but not
        // "HD_1080".
        PlayerFacade mts = new PlayerFacade(streams, "", ServiceType.Mts);
        PlayerFacade saas = new PlayerFacade(streams, "");
        assertEquals("HD_1080", mts.getQualityName(mts.getPlayInfo("HD_1080", true)));
        assertNull(saas.getPlayInfo("HD_1080", true));
        assertEquals("HD", saas.getQualityName(saas.getPlayInfo("HD", true)));
    }
}
