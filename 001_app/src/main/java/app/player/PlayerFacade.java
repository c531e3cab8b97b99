package app.player;

import com.alivc.player.MediaPlayer;

import app.playinfo.response.PlayInfo;
import app.playinfo.response.PlayInfoList;
import media.quality.FinalQualityChooser;
import media.quality.MtsQualityChooser;
import media.quality.QualityChooser;

public class PlayerFacade {
    /**
     * The chooser picked at construction; every method here only delegates to it.
     */
    private QualityChooser engine;

    /**
     * Defaults to the Saas service type.
     */
    public PlayerFacade(PlayInfoList playInfoList, String definition) {
        this(playInfoList, definition, QualityChooser.ServiceType.Saas);
    }

    public String getSourceId() {
        return engine.getQuality();
    }

    public String getSourceUrl() {
        return engine.getSelectedQuality();
    }

    public PlayerFacade(PlayInfoList playInfoList, String definition, QualityChooser.ServiceType type) {
        QualityChooser c;
        // Only Mts selects the Mts chooser; any other type, including null, falls back to
        // FinalQualityChooser.
        if (type == QualityChooser.ServiceType.Mts) {
            c = new MtsQualityChooser(playInfoList, definition);
        } else {
            c = new FinalQualityChooser(playInfoList, definition);
        }
        this.engine = c;
    }


    /**
     * 返回某路流的码率
     *
     * @return 返回某路流的码率
     * @param source       流的类型
     * @param encryptState 选中的流是否加密
     */
    public double getBitrate(String source, boolean encryptState) {
        return engine.getBitrate(source, encryptState);
    }

    /**
     * 通过清晰度拿到具体playInfo。
     *
     * @return 返回具体的playInfo
     */
    public PlayInfo getPlayInfo(String state, boolean encreptionState) {
        // Always uses the EncryptionNormal filter; callers cannot choose another filter through
        // this facade.
        return selectPlayInfo(state, encreptionState, QualityChooser.EncryptionFilter.EncryptionNormal);
    }

    private PlayInfo selectPlayInfo(String definition, boolean encryptState, QualityChooser.EncryptionFilter encryptionFilter) {
        return engine.selectPlayInfo(definition, encryptState, encryptionFilter);
    }

    public String getQualityName(PlayInfo playInfo) {
        return engine.getQualityName(playInfo);
    }

    public MediaPlayer.Definition toDefinition(String state) {
        return engine.toDefinition(state);
    }


}
