/*
 * Picks one quality chooser by service type when it is built and forwards every query to it:
 * source id and URL, bitrate, the PlayInfo for a definition, quality names and the player
 * Definition for a definition string. The facade keeps no other state, so all selection logic
 * lives in the chooser.
 */
package app.player;

import com.alivc.player.MediaPlayer;

import app.playinfo.response.PlayInfo;
import app.playinfo.response.PlayInfoList;
import media.quality.FinalQualityChooser;
import media.quality.MtsQualityChooser;
import media.quality.QualityChooser;

public class PlayerFacade {
    private QualityChooser chooser;

    public PlayerFacade(PlayInfoList playInfoList, String definition) {
        // Defaults to the Saas service type.
        this(playInfoList, definition, QualityChooser.ServiceType.Saas);
    }

    public String getSourceId() {
        return chooser.getQuality();
    }

    public String getSourceUrl() {
        return chooser.getSelectedQuality();
    }

    public PlayerFacade(PlayInfoList playInfoList, String definition, QualityChooser.ServiceType type) {
        // Only Mts gets MtsQualityChooser; Saas, any other value and null all fall through to
        // FinalQualityChooser.
        if (type == QualityChooser.ServiceType.Mts) {
            this.chooser = new MtsQualityChooser(playInfoList, definition);
        } else {
            this.chooser = new FinalQualityChooser(playInfoList, definition);
        }
    }


    /**
     * 返回某路流的码率
     *
     * @return 返回某路流的码率
     * @param source       流的类型
     * @param encryptState 选中的流是否加密
     */
    public double getBitrate(String source, boolean encryptState) {
        return chooser.getBitrate(source, encryptState);
    }

    /**
     * 通过清晰度拿到具体playInfo。
     *
     * @return 返回具体的playInfo
     */
    public PlayInfo getPlayInfo(String definition, boolean encryptState) {
        // Callers cannot pick the encryption filter; lookups always use EncryptionNormal.
        return selectPlayInfo(definition, encryptState, QualityChooser.EncryptionFilter.EncryptionNormal);
    }

    private PlayInfo selectPlayInfo(String definition, boolean encryptState, QualityChooser.EncryptionFilter encryptionFilter) {
        return chooser.selectPlayInfo(definition, encryptState, encryptionFilter);
    }

    public String getQualityName(PlayInfo playInfo) {
        return chooser.getQualityName(playInfo);
    }

    public MediaPlayer.Definition toDefinition(String definition) {
        return chooser.toDefinition(definition);
    }


}
