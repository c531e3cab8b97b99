/*
 * Declares the contract shared by the quality choosers: select a play info by definition name and
 * encryption filter, report the last selected name, map a name to a player definition, look up a
 * bitrate, and name a given entry.
 */
package media.quality;

import com.alivc.player.MediaPlayer;

import app.playinfo.response.PlayInfo;
import app.playinfo.response.PlayInfoList;

public abstract class QualityChooser {

    //服务链类型
    public enum ServiceType {
        Mts,
        Saas

    }

    //过滤策略, normal / encryption / normal&encryption
    public enum EncryptionFilter{
        NormalOnly, //只过滤出明文的
        EncryptionOnly, //只过滤出密文的
        EncryptionNormal // 密文优先, 如果都没有，取明文
    }

    abstract public PlayInfo selectPlayInfo(String quality, boolean forceNot, EncryptionFilter filter); // 按清晰度和加密过滤策略选择播放信息

    /**
     * 最近一次选中的清晰度
     * @return 清晰度名称
     */
    abstract public String getSelectedQuality();

    abstract public MediaPlayer.Definition toDefinition(String q);


    abstract public double getBitrate(String quality,boolean forceNot); //获取某个清晰度所对应的码率数值

    protected PlayInfoList playInfoList;
    protected String quality;

    /**
     * Both values are stored as given; subclass constructors read playInfoList right after this
     * call to build their maps.
     */
    public QualityChooser(PlayInfoList list,String q){
       this.playInfoList = list;
       this.quality = q;
    }

    public String getQuality() {
        return quality;
    }

    abstract public String getQualityName(PlayInfo info);


}
