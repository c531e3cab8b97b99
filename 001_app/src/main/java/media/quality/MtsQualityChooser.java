/*
 * Maps definition-based keys to play infos and selects entries by exact key. The constructor
 * splits entries into encrypted and plain, removes duplicates in each, drops plain entries with an
 * encrypted twin, and merges the rest with encrypted ones first. buildBestQualityMap then keeps,
 * per definition, only entries of the highest-ranked format, and toQualityMap keys them by
 * definition and height. Selection and bitrate lookups read that map, and selectPlayInfo also
 * records the chosen key.
 */
package media.quality;

import android.text.TextUtils;

import com.alivc.player.MediaPlayer;
import com.alivc.player.VcPlayerLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.playinfo.response.PlayInfo;
import app.playinfo.response.PlayInfoList;

public class MtsQualityChooser extends QualityChooser {

    /**
     * Keys are a bare definition for the shortest kept entry of that definition, or definition,
     * "_" and height for the others.
     */
    private Map<String, PlayInfo> qualityMap = new HashMap<>();
    /**
     * Null until selectPlayInfo finds an entry.
     */
    private String selectedQuality;

    public MtsQualityChooser(PlayInfoList list,String q){
        super(list, q);
        fillQualityMap();
    }


    /**
     * Each pass takes the definition of the first remaining entry, keeps every entry of that
     * definition with the highest format rank, and adds their keys. It then removes all entries of
     * that definition, so the loop ends when the list is empty. The list passed in is emptied.
     */
    private Map<String, PlayInfo> buildBestQualityMap(List<PlayInfo> playinfos) {
        Map<String, PlayInfo> bestQualityMap = new HashMap<>();

        List<PlayInfo> tmp = playinfos;
        while (tmp.isEmpty() == false) {
            int formatRank = -1;
            String quality = null;
            List<PlayInfo> bestFormatList = new ArrayList<>();
            for (PlayInfo pi : tmp) {
                if (TextUtils.isEmpty(quality)) {
                    quality = pi.getDefinition();
                    formatRank = getFormatRank(pi.getFormat());
                    bestFormatList.add(pi);
                } else {
                    if (pi.getDefinition().equals(quality)) {
                        int r = getFormatRank(pi.getFormat());
                        if (r < formatRank) {
                            //skip
                        } else if (r == formatRank) {
                            bestFormatList.add(pi);
                        } else if(r > formatRank) {
                            bestFormatList.clear();
                            bestFormatList.add(pi);

                            quality = pi.getDefinition();
                            formatRank = r;
                        }
                    } else {
                        //skip
                    }
                }
            }

            //每一个分辨率同一分辨率不同码率转换成MAP
            Map<String, PlayInfo> subm = toQualityMap(bestFormatList);
            // bestFormatList always holds at least the group's first entry, so subm is never null
            // here.
            bestQualityMap.putAll(subm);

            //从tmp 移除所有相同的分辨率
            Iterator<PlayInfo> it = tmp.iterator();
            while (it.hasNext()) {
                PlayInfo playInfo = it.next();
                if (playInfo.getDefinition().equalsIgnoreCase(quality) == true) {
                    it.remove();
                }
            }
        }
        return bestQualityMap;
    }

    /**
     * Higher is preferred: m3u8 3, mp4 2, flv 1, mp3 0. Any other format, null included, throws
     * IllegalArgumentException, which propagates out of the constructor.
     */
    private int getFormatRank(String format) {
        if ("m3u8".equalsIgnoreCase(format) == true) {
            return 3;
        } else if ("mp4".equalsIgnoreCase(format) == true) {
            return 2;
        } else if("flv".equalsIgnoreCase(format) == true) {
            return 1;
        } else if("mp3".equalsIgnoreCase(format) == true){
            return 0;
        }
        throw new IllegalArgumentException("unSupport format " + format);
    }

    private void fillQualityMap() {
        if (playInfoList == null) {
            VcPlayerLog.w("MtsQualityChooser", "fillPlayInfoQualityStrMap mPlayInfoList == null");
            return;
        }
        List<PlayInfo> playInfos = playInfoList.getPlayInfos();
        if (playInfos == null) {
            VcPlayerLog.w("MtsQualityChooser", "fillPlayInfoQualityStrMap playInfos == null");
            return;
        }

        List<PlayInfo> secList = new ArrayList<>(); //加密的播放列表
        List<PlayInfo> nonSecList = new ArrayList<>(); //非加密的播放列表
        //每一个分辨率同一分辨率不同码率转换成MAP
        Map<String, PlayInfo> subm;


        for (PlayInfo pi : playInfos) {
            if (pi.isEncrypted() == true) {
                secList.add(pi);
            } else {
                nonSecList.add(pi);
            }
        }

        secList = removeDuplicates(secList);
        nonSecList = removeDuplicates(nonSecList);

        // A plain entry is dropped when an encrypted one has the same definition, ignoring case,
        // and the same width and height; plain entries of other sizes stay as separate choices.
        if (secList.size() != 0 && nonSecList.size() != 0) {
            List<PlayInfo> delPlays = new ArrayList<>();
            for (PlayInfo sec : secList) {
                for (PlayInfo ne : nonSecList) {
                    if (ne.getDefinition().equalsIgnoreCase(sec.getDefinition()) && ne.getWidth() == sec.getWidth() && ne.getHeight() == sec.getHeight()) {
                        delPlays.add(ne);
                    }
                }
            }
            nonSecList.removeAll(delPlays);
        }

        List<PlayInfo> mergeSecAndNonSecList = new ArrayList<>();
        mergeSecAndNonSecList.addAll(secList);
        mergeSecAndNonSecList.addAll(nonSecList);

        subm = buildBestQualityMap(mergeSecAndNonSecList);
        qualityMap.putAll(subm);
    }

    /**
     * 列表内容转成MAP
     * @param playInfos
     * @return
     */
    private Map<String, PlayInfo> toQualityMap(List<PlayInfo> playInfos) {
        if (playInfos.isEmpty()) {
            return null;
        }

        Map<String, PlayInfo> subm = new HashMap<String, PlayInfo>();
        // Sorts the list in place by ascending height. The lowest entry keeps the bare definition
        // as key and the rest get definition, "_" and height; for example, HD at 720 and 1080
        // becomes "HD" and "HD_1080". Two later entries of equal height share a key, and the last
        // one wins.
        Collections.sort(playInfos, new Comparator<PlayInfo>() {
            @Override
            public int compare(PlayInfo o1, PlayInfo o2) {
                return o1.getHeight() - o2.getHeight();
            }
        });

        for (PlayInfo p : playInfos) {
            if (subm.isEmpty()) {
                subm.put(p.getDefinition(), p);
            } else {
                subm.put(p.getDefinition() + "_" + p.getHeight(), p);
            }
        }
        return subm;
    }

    @Override
    public String getSelectedQuality() {
        return selectedQuality;
    }

    @Override
    public double getBitrate(String quality, boolean forceNot) {
        // Exact key lookup with 0 for a missing key; unlike selectPlayInfo, it leaves
        // selectedQuality unchanged.
        PlayInfo pi = qualityMap.get(quality);
        if (pi != null) {
            return pi.getBitrate();
        }
        return 0;
    }

    @Override
    public MediaPlayer.Definition toDefinition(String q) {
        return MediaPlayer.Definition.custom;
    }

    @Override
    public PlayInfo selectPlayInfo(String quality, boolean force, EncryptionFilter filter) {
        if (qualityMap.size() == 0) {
            VcPlayerLog.w("MtsQualityChooser", "getMatchPlayInfo mPlayInfoList == null");
            return null;
        }

        PlayInfo result = null;

        // 优先选择有这个清晰度的播放信息；没有就选择第一个
        if (qualityMap.keySet().contains(quality) == true) {
            selectedQuality = quality;
            result = qualityMap.get(quality);
        } else {
            // For a missing key, force gives null; otherwise the first key in HashMap iteration
            // order is taken, which need not be the first inserted or the lowest definition.
            if (force) {
                VcPlayerLog.w("MtsQualityChooser", "getMatchPlayInfo force == null");
                return null;
            }

            Iterator<String> it = qualityMap.keySet().iterator();
            if (it.hasNext()) {
                selectedQuality = it.next();
                result = qualityMap.get(selectedQuality);
            }
        }
        return result;
    }

    /**
     * Keeps the first entry of each width, height and definition combination, comparing
     * definitions exactly, and returns a new list; the work grows with the square of the list
     * size.
     */
    private List<PlayInfo> removeDuplicates(List<PlayInfo> playinfos) {
        List<PlayInfo> result = new ArrayList<>();

        for (PlayInfo pi : playinfos) {
            boolean has = false;
            int width = pi.getWidth();
            int height = pi.getHeight();
            String quality = pi.getDefinition();

            for (PlayInfo i : result) {
                if (width == i.getWidth() && height == i.getHeight() && quality.equals(i.getDefinition())) {
                    has = true;
                }
            }

            if (has == false) {
                result.add(pi);
            }
        }
        return result;
    }

    @Override
    public String getQualityName(PlayInfo info) {
        if (info == null) {
            return null;
        }
        // Reverse lookup by reference identity over every key; an equal but distinct object, or
        // one not in the map, gives null.
        Iterator<String> na = qualityMap.keySet().iterator();
        while (na.hasNext()) {
            String next = na.next();
            PlayInfo pi = qualityMap.get(next);
            if (pi == info) {
                return next;
            }
        }
        return null;
    }
}
