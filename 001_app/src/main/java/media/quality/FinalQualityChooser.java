/*
 * Chooses one stream per definition name from a list of play infos. The constructor keeps, for
 * each definition, the entry with the best container format among encrypted entries and among
 * plain ones, then lets the encrypted entry replace the plain one. A request is moved to the
 * nearest stored rank unless forced, recorded as the selected quality, and its entry is returned
 * if it passes the encryption filter. Bitrate lookup goes through the same path.
 */
package media.quality;

import android.text.TextUtils;

import com.alivc.player.MediaPlayer;
import com.alivc.player.VcPlayerLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.player.PlayerFacade;
import app.playinfo.response.PlayInfo;
import app.playinfo.response.PlayInfoList;

public class FinalQualityChooser extends QualityChooser {
    /**
     * Last name resolved by selectPlayInfo, set even when the filter then rejects the entry; it
     * reads "OD" until the first selection.
     */
    private String selectedQuality = "OD";

    private static final String TAG = PlayerFacade.class.getSimpleName();

    /**
     * Nearest-rank search order: distance 0 first, then each distance with the lower rank tried
     * before the higher one.
     */
    private static final int[] qualityOffsets = new int[]{0,-1,1,-2,2,-3,3,-4,4,-5,5,-6,6,-7,7,-8,8,-9,9};
    /**
     * Each name sits at the index that getQualityRank returns for it, and getMostNearQuality
     * relies on this match.
     */
    private static final String[] qualityNames = new String[] {"SQ","HQ", "FD", "LD","SD","HD","2K", "4K", "OD"};
    private Map<String, PlayInfo> finalPlayInfos;


    public FinalQualityChooser(PlayInfoList list,String q){
        super(list, q);
        finalPlayInfos = new HashMap<>();
        fillFinalPlayInfoMap();
    }


    /**
     * True only when newF ranks strictly above oldF in the order m3u8, mp4, flv, mp3, with any
     * listed format above an unlisted one. Equal formats give false, so the first entry seen is
     * kept. Example: old "flv", new "mp4" passes both m3u8 checks, then old is not mp4 and new is,
     * so the result is true.
     */
    private boolean isBetterFormat(String oldF, String newF) {
        if (oldF.equalsIgnoreCase("m3u8")) {
            return false;
        }else if(newF.equalsIgnoreCase("m3u8")) {
            return true;
        }

        if (oldF.equalsIgnoreCase("mp4")) {
            return false;
        }else if(newF.equalsIgnoreCase("mp4")) {
            return true;
        }

        if (oldF.equalsIgnoreCase("flv")) {
            return false;
        }else if(newF.equalsIgnoreCase("flv")) {
            return true;
        }

        if (oldF.equalsIgnoreCase("mp3")) {
            return false;
        }else if(newF.equalsIgnoreCase("mp3")) {
            return true;
        }

        return false;
    }


    /**
     * A null list or null entries leave the map empty, and every later selection then returns
     * null.
     */
    private void fillFinalPlayInfoMap() {
        if (playInfoList == null) {
            VcPlayerLog.w(TAG, "fillFinalPlayInfoMap mPlayInfoList == null");
            return;
        }
        List<PlayInfo> playInfos = playInfoList.getPlayInfos();
        if (playInfos == null) {
            VcPlayerLog.w(TAG, "fillFinalPlayInfoMap playInfos == null");
            return;
        }

        List<PlayInfo> secList = new ArrayList<>(); //加密的播放列表
        List<PlayInfo> nonSecList = new ArrayList<>(); //非加密的播放列表

        for (PlayInfo pi : playInfos) {
            if (pi.isEncrypted() == true) {
                secList.add(pi);
            } else if(pi.isEncrypted() == false) {
                nonSecList.add(pi);
            }
        }

        Map<String, PlayInfo> sec = new HashMap<String, PlayInfo>();
        for (PlayInfo s :secList) {
            String quality = s.getDefinition();

            PlayInfo old = sec.get(quality);
            if (old != null) {
                if (isBetterFormat(old.getFormat(),s.getFormat())) {
                    sec.put(quality,s);
                }
            } else {
                sec.put(quality, s);
            }
        }


        Map<String, PlayInfo> nonSec = new HashMap<String, PlayInfo>();
        for (PlayInfo s :nonSecList) {
            String quality = s.getDefinition();

            PlayInfo old = nonSec.get(quality);
            if (old != null) {
                if (isBetterFormat(old.getFormat(),s.getFormat())) {
                    nonSec.put(quality,s);
                }
            } else {
                nonSec.put(quality, s);
            }
        }

        // 加密的播放信息覆盖同清晰度的明文播放信息
        finalPlayInfos.putAll(nonSec);
        // Swapping these two calls would let plain entries win instead.
        finalPlayInfos.putAll(sec);
    }

    /**
     * Names unknown to getQualityRank are logged and skipped, so they are reachable only by a
     * forced exact request.
     */
    private List<Integer> getSupportQualities() {
        List<Integer> result = new ArrayList<>();
        VcPlayerLog.e(TAG, "getSupportQualities  = "+finalPlayInfos.keySet());
        for (String key : finalPlayInfos.keySet()) {
            int rank = getQualityRank(key);
            if (rank == -1) {
                VcPlayerLog.e(TAG, "!!!! server unkown quality value = " + key);
            } else {
                if (result.contains(rank) == false)
                    result.add(rank);
            }
        }

        return result;
    }


    @Override
    public String getSelectedQuality() {
        return selectedQuality;
    }

    /**
     * Returns the first stored name at target rank plus each offset. Example: target "HD" (5) with
     * "LD" (3) and "2K" (6) stored tries 5, then 4, then 6 and returns "2K". An unknown target
     * starts at -1 and so reaches the lowest stored rank. Nothing matches only when no known rank
     * is stored; then a known target comes back unchanged and an unknown one gives null.
     */
    private String getMostNearQuality(String targert) {
        int rank = getQualityRank(targert);
        List<Integer> ranks = getSupportQualities();
        for (int i = 0; i < qualityOffsets.length; i++) {

            int realRank = qualityOffsets[i] + rank;
            if (ranks.contains(realRank)) { //优先给 target 清晰度，其次 target - 1清晰度
                return qualityNames[realRank];
            }
        }

        if (rank < 0) {
            VcPlayerLog.e(TAG, "getMostNear reutnr NULL@@@ ,  targert = " + targert);
            return null;
        } else {
            return qualityNames[rank];
        }
    }

    @Override
    public double getBitrate(String quality, boolean forceNot) {
        // EncryptionNormal accepts any stored entry, but this call also overwrites
        // selectedQuality; 0 means nothing was found.
        PlayInfo pi = selectPlayInfo(quality, forceNot, EncryptionFilter.EncryptionNormal);
        if (pi != null) {
            return pi.getBitrate();
        }
        return 0;
    }

    @Override
    public MediaPlayer.Definition toDefinition(String q) {

        // HQ, SQ and FD share ud; unlisted names, including null, give custom.
        if ("HQ".equals(q)) {
            return MediaPlayer.Definition.ud;
        } else if ("SQ".equals(q)) {
            return MediaPlayer.Definition.ud;
        } else if ("FD".equals(q)) {
            return MediaPlayer.Definition.ud;
        } else if ("LD".equals(q)) {
            return MediaPlayer.Definition.ld;
        } else if ("SD".equals(q)) {
            return MediaPlayer.Definition.sd;
        } else if ("HD".equals(q)) {
            return MediaPlayer.Definition.hd;
        } else if ("2K".equals(q)) {
            return MediaPlayer.Definition._2k;
        } else if ("4K".equals(q)) {
            return MediaPlayer.Definition._4k;
        } else if ("OD".equals(q)) {
            return MediaPlayer.Definition.od;
        }

        return MediaPlayer.Definition.custom;
    }

    @Override
    public PlayInfo selectPlayInfo(String quality, boolean forceNot, EncryptionFilter filter) {
        if (finalPlayInfos == null || finalPlayInfos.isEmpty()) {
            VcPlayerLog.w(TAG, "getMatchPlayInfo mPlayInfoList == null");
            return null;
        }
        String finalQualityStr = quality;
        // With forceNot true the name is looked up exactly as given; otherwise it is replaced by
        // the nearest stored definition.
        if (forceNot == false) {
            finalQualityStr = getMostNearQuality(quality);
        }
        VcPlayerLog.w(TAG, "finalQualityStr == " + finalQualityStr);
        // A null from the nearest search, or an empty name, returns before selectedQuality
        // changes.
        if (TextUtils.isEmpty(finalQualityStr)) {
            return null;
        }

        selectedQuality = finalQualityStr;
        PlayInfo result = finalPlayInfos.get(finalQualityStr);
        if (result == null) {
            return null;
        } else {
            // EncryptionNormal accepts the one stored entry whatever its kind; the other two
            // filters accept it only if it is encrypted or plain respectively. Since encrypted
            // entries replaced plain ones of the same definition, NormalOnly gives null for such a
            // definition.
            boolean encrypted = false;
            boolean nonEncrypted = false;
            if (filter == EncryptionFilter.EncryptionNormal || filter == EncryptionFilter.EncryptionOnly) {
                encrypted = true;
            }

            if (filter == EncryptionFilter.EncryptionNormal || filter == EncryptionFilter.NormalOnly) {
                nonEncrypted = true;
            }

            if (encrypted == true && result.isEncrypted() == true) {
                return result;
            } else if(nonEncrypted == true && result.isEncrypted() == false) {
                return result;
            } else {
                VcPlayerLog.w(TAG, "return null ");
                return null;
            }
        }
    }

    @Override
    public String getQualityName(PlayInfo info) {
        if (info == null) {
            return null;
        }
        return info.getDefinition();
    }


    /**
     * Ranks run from SQ at 0 to OD at 8, matching qualityNames; anything else, compared
     * case-sensitively, gives -1.
     */
    private int getQualityRank(String q) {
        if ("HQ".equals(q)) {
            return 1;
        } else if ("SQ".equals(q)) {
            return 0;
        } else if ("FD".equals(q)) {
            return 2;
        } else if ("LD".equals(q)) {
            return 3;
        } else if ("SD".equals(q)) {
            return 4;
        } else if ("HD".equals(q)) {
            return 5;
        } else if ("2K".equals(q)) {
            return 6;
        } else if ("4K".equals(q)) {
            return 7;
        } else if ("OD".equals(q)) {
            return 8;
        }
        return -1;
    }
}
