/*
 * Checks the JSON readers for play-info responses: PlayInfoList, PlayInfo, MediaInfo and VideoBase
 * with its thumbnails. Inputs use org.json's lenient syntax with unquoted keys and single-quoted
 * strings. The tests show that each field is read under both a capitalised and a lower-case key,
 * and that some fields have a second name (PlayURL or Url, Encrypt or encryption). They also show
 * that rand and plaintext are kept only for encrypted entries, and that malformed entries or lists
 * are skipped or give null.
 */
package app.playinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.playinfo.response.MediaInfo;
import app.playinfo.response.PlayInfo;
import app.playinfo.response.PlayInfoList;
import app.playinfo.response.VideoBase;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParsingTest {

    /**
     * Wraps the array under the PlayInfo key, the shape PlayInfoList.parse reads.
     */
    private static List<PlayInfo> parse(String playInfoArray) throws Exception {
        return PlayInfoList.parse(new JSONObject("{PlayInfo:" + playInfoArray + "}")).getPlayInfos();
    }

    @Test
    public void readsBothKeySpellings() throws Exception {
        // The second entry uses lower-case keys and Url instead of PlayURL, and must yield the
        // same fields.
        List<PlayInfo> list = parse("[{Definition:'HD',Format:'m3u8',PlayURL:'u1',Size:10,Width:1280,Height:720,Bitrate:1.5,Duration:9},"
                + "{definition:'SD',format:'mp4',Url:'u2',size:5,width:640,height:360,bitrate:0.5,duration:8}]");
        PlayInfo upper = list.get(0);
        PlayInfo lower = list.get(1);
        assertEquals("HD m3u8 u1 10 1280x720 1.5 9", upper.getDefinition() + " " + upper.getFormat() + " " + upper.getUrl() + " "
                + upper.getSize() + " " + upper.getWidth() + "x" + upper.getHeight() + " " + upper.getBitrate() + " " + upper.getDuration());
        assertEquals("SD mp4 u2 5 640x360 0.5 8", lower.getDefinition() + " " + lower.getFormat() + " " + lower.getUrl() + " "
                + lower.getSize() + " " + lower.getWidth() + "x" + lower.getHeight() + " " + lower.getBitrate() + " " + lower.getDuration());
    }

    @Test
    public void readsRandAndPlaintextOnlyWhenEncrypted() throws Exception {
        // Four entries: Encrypt 1, the alternative key encryption 1, Encrypt 0 and Encrypt 2. Only
        // the value 1 counts as encrypted.
        List<PlayInfo> list = parse("[{Encrypt:1,Rand:'r',Plaintext:'p'},{encryption:1,rand:'r2',plaintext:'p2'},{Encrypt:0,Rand:'r',Plaintext:'p'},{Encrypt:2,Rand:'r'}]");
        assertTrue(list.get(0).isEncrypted());
        assertEquals("r p", list.get(0).getRand() + " " + list.get(0).getPlaintext());
        assertEquals("r2 p2", list.get(1).getRand() + " " + list.get(1).getPlaintext());
        // Rand and plaintext of an unencrypted entry come back as empty strings, not null. With
        // null this concatenation would give "nullnull".
        assertEquals("", list.get(2).getRand() + list.get(2).getPlaintext());
        assertEquals("", list.get(3).getRand());
        assertEquals(false, list.get(3).isEncrypted());
    }

    @Test
    public void skipsBadEntriesAndMissingLists() throws Exception {
        // The string and number entries are dropped, leaving only the LD object.
        assertEquals(1, parse("[{Definition:'LD'},'not an object',3]").size());
        // A PlayInfo value that is not an array makes parse return null instead of an empty list.
        assertNull(PlayInfoList.parse(new JSONObject("{PlayInfo:'none'}")));
        // Without a PlayInfoList key, MediaInfo keeps a null list.
        assertNull(MediaInfo.parse(new JSONObject("{}")).getPlayInfoList());
    }

    @Test
    public void readsVideoBaseWithThumbnails() throws Exception {
        MediaInfo info = MediaInfo.parse(new JSONObject("{RequestId:'q',VideoBase:{VideoId:'v',Title:'t',CoverURL:'c',Status:'Normal',"
                + "ThumbnailList:{Thumbnail:[{URL:'a'},{url:'b'},'x']}},PlayInfoList:{PlayInfo:[]}}"));
        VideoBase base = info.getVideoBase();
        assertEquals("v t c Normal", base.getVideoId() + " " + base.getTitle() + " " + base.getCoverUrl() + " " + base.getStatus());
        assertEquals(2, base.getThumbnails().size());
        assertEquals("a b", base.getThumbnails().get(0).getUrl() + " " + base.getThumbnails().get(1).getUrl());
        // An empty PlayInfo array still gives a list object, just an empty one.
        assertTrue(info.getPlayInfoList().getPlayInfos().isEmpty());
    }
}
