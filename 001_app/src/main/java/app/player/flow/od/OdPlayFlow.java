/*
 * Prepares a flow from Settings2 by running a DownloadTask. On success it keeps the returned
 * DownloadItem in odResult and relays the raw data string through forwarder. getQualityChooser and
 * getInfo build their results from odResult and fall back to mostly empty objects when start has
 * not yet succeeded. release does nothing, so stop only marks the flow stopped, and isComplete is
 * true from the start.
 */
package app.player.flow.od;

import android.content.Context;

import app.download.model.DownloadItem;
import app.download.task.DownloadTask;
import app.player.PlayerFacade;
import app.player.flow.PlayFlow;
import app.player2.PlayerInfo;
import app.player2.Settings2;
import app.playinfo.response.PlayInfo;
import app.playinfo.response.PlayInfoList;
import app.net.RequestTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OdPlayFlow extends PlayFlow {

    /**
     * The weak reference lets the Context be collected; by the time start runs, get() may return
     * null, and that null is passed to the task.
     */
    private WeakReference<Context> contextRef;
    private Settings2 source;
    /**
     * Null until the download task succeeds; both getters check it before reading.
     */
    private DownloadItem odResult;

    public OdPlayFlow(Context context, Settings2 settings) {
        this.contextRef = new WeakReference<Context>(context);
        this.source = settings;
    }

    @Override
    protected boolean hasSource() {
        return source != null;
    }

    @Override
    public void start() {
        // A new task is built on each call, so calling start twice runs two requests, and a later
        // success overwrites odResult.
        new DownloadTask(contextRef.get(), source, new RequestTask.RequestCallback<DownloadItem>() {
            @Override
            public void onSuccess(DownloadItem result, String data) {
                odResult = result;
                if (forwarder != null) {
                    forwarder.onSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, String errorInfo) {
                if (forwarder != null) {
                    forwarder.onError(errorCode, errorMsg, errorInfo);
                }
            }
        }).execute();
    }

    /**
     * There is no request to cancel here, so a success that arrives after stop still sets odResult
     * but reaches the listener as an error.
     */
    @Override
    protected void release() {

    }

    @Override
    public PlayerFacade getQualityChooser() {

        // Without a result the list still holds one blank PlayInfo rather than being empty.
        PlayInfo playInfo = new PlayInfo();
        if (odResult != null) {
            playInfo.setFormat(odResult.format);
            playInfo.setDefinition(odResult.flag);
            playInfo.setUrl(odResult.videoId);
            playInfo.setFormat(odResult.mode);
            playInfo.setDefinition("OD");
        }
        List<PlayInfo> playInfoList = new ArrayList<PlayInfo>();
        playInfoList.add(playInfo);

        PlayInfoList playInfos = new PlayInfoList(playInfoList);
        return new PlayerFacade(playInfos, "");
    }

    @Override
    public PlayerInfo getInfo() {
        PlayerInfo info = new PlayerInfo();
        // The extra is keyed by getFormat, so it is always "OD" with a size of 0.
        info.putExtra(getFormat(), 0L);
        info.ignoreKey("已完成");
        if (odResult != null) {
            info.setPath(odResult.path);
            info.setFormat(odResult.title);
            // source is only read once odResult is set, which needs start to have run with it.
            info.setCodec(source.getTitle());
        }
        return info;
    }

    @Override
    public String getVideoId() {
        return null;
    }

    @Override
    public String getFormat() {
        return "OD";
    }

    @Override
    public boolean isComplete() {
        // Always true, whether or not the download task has finished.
        return true;
    }

}
