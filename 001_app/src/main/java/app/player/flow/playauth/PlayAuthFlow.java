/*
 * A two-stage flow for a TrackInfo that carries a play auth. start first calls requestPlayInfo,
 * which decodes the auth into playAuthInfo on the same call. On success, requestPlayAuth runs
 * requestMediaInfo, which sends a PlayInfoTask with the decoded credentials and a fresh client
 * rand. That stage stores the returned MediaInfo in mediaListInfo and relays its data through
 * forwarder. Errors from either stage go to forwarder unchanged. getInfo, getQualityChooser and
 * isComplete read mediaListInfo. getInfo falls back to the play auth's MediaDetail when no video
 * base has arrived, and release cancels the pending media request.
 */
package app.player.flow.playauth;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;

import app.player.PlayerFacade;
import app.player.flow.PlayFlow;
import app.player.flow.PlayFlow.FlowListener;
import app.player.flow.playauth.model.MediaDetail;
import app.player.flow.playauth.model.PlayAuthInfo;
import app.playinfo.request.PlayInfoTask;
import app.playinfo.response.MediaInfo;
import app.playinfo.response.PlayInfo;
import app.playinfo.response.PlayInfoList;
import app.playinfo.response.Thumbnail;
import app.playinfo.response.VideoBase;
import app.player2.PlayerInfo;
import app.player2.TrackInfo;
import app.net.RequestTask;
import media.quality.QualityChooser;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlayAuthFlow extends PlayFlow {

    private static final String TAG = "PlayAuthFlow";
    private WeakReference<Context> contextRef;
    private TrackInfo source;
    /**
     * Null until requestPlayInfo decodes the auth, and it stays null when decoding fails.
     */
    private PlayAuthInfo playAuthInfo;

    /**
     * Null until the media info request succeeds; getInfo, getQualityChooser and isComplete depend
     * on it.
     */
    protected MediaInfo mediaListInfo;
    /**
     * Only the latest request is kept, since it is what release cancels.
     */
    private PlayInfoTask mediaInfoRequest = null;
    /**
     * Regenerated for each media request; the plain value is stamped onto the MediaInfo as its
     * request id.
     */
    protected String clientRand;

    public PlayAuthFlow(Context context, TrackInfo trackInfo) {
        this.contextRef = new WeakReference<>(context);
        this.source = trackInfo;
    }

    private VideoBase getVideoBase() {
        if (mediaListInfo != null) {
            return mediaListInfo.getVideoBase();
        }
        return null;
    }

    private MediaDetail getMediaDetail() {
        if (playAuthInfo != null) {
            return playAuthInfo.getMediaDetail();
        }
        return null;
    }

    /**
     * Wraps forwarder so that the media info stage's result becomes the flow's result.
     */
    private void requestPlayAuth() {
        requestMediaInfo(contextRef.get(), new FlowListener() {
            @Override
            public void onSuccess(String result) {
                if (forwarder != null) {
                    forwarder.onSuccess(result);
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                if (forwarder != null) {
                    forwarder.onError(code, msg, data);
                }
            }
        });
    }

    @Override
    public void start() {
        requestPlayInfo(contextRef.get(), new FlowListener() {
            @Override
            public void onSuccess(String result) {
                // The first stage's empty result string is discarded, so on success the listener
                // hears only the media info data.
                requestPlayAuth();
            }

            @Override
            public void onError(int code, String msg, String data) {
                if (forwarder != null) {
                    forwarder.onError(code, msg, data);
                }
            }
        });
    }

    @Override
    protected void release() {
        // Only the media request can be pending, because decoding the auth finishes inside start.
        if (mediaInfoRequest != null) {
            mediaInfoRequest.cancel();
        }
    }


    protected void requestMediaInfo(Context context, final FlowListener listener) {

        // Checked before any request is built, so a flow stopped between the two stages fails with
        // -1 and sends nothing.
        if (stopped) {
            VcPlayerLog.e(TAG, " fail : stop..");
            if (listener != null) {
                listener.onError(-1, "", "");
            }
            return;
        }

        // The fields are read from playAuthInfo, which requestPlayInfo has decoded before this
        // step runs.
        String accessKeyId = playAuthInfo.getAccessKeyId();
        String accessKeySecret = playAuthInfo.getAccessKeySecret();
        String authInfo = playAuthInfo.getPlayAuth();
        String region = playAuthInfo.getRegion();
        String mediaId = playAuthInfo.getVideoId();
        String securityToken = playAuthInfo.getSecurityToken();
        // The plain rand stays in clientRand and only its encrypted form goes with the request.
        clientRand = TBMPlayer.getClientRand();
        String rand = TBMPlayer.getEncryptRand(clientRand);

        mediaInfoRequest = new PlayInfoTask(contextRef.get(), region, mediaId, authInfo, accessKeyId, accessKeySecret, securityToken, null, rand, new RequestTask.RequestCallback<MediaInfo>() {

            @Override
            public void onSuccess(MediaInfo result, String data) {
                VcPlayerLog.e(TAG, "MediaInfoRequest onSuccess : mediaListInfo = " + result);
                mediaListInfo = result;
                // This overwrites the request id with clientRand, which is what getMediaId later
                // returns.
                mediaListInfo.setRequestId(clientRand);
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, String errorInfo) {
                VcPlayerLog.e(TAG, "MediaInfoRequest fail : code = " + errorCode + ", msg = " + errorMsg);
                if (listener != null) {
                    listener.onError(errorCode, errorMsg, errorInfo);
                }
            }

        });
        // isReady is always true in PlayFlow, so this passes true.
        mediaInfoRequest.setReady(isReady());
        mediaInfoRequest.execute();
    }

    /**
     * Returns the client rand that requestMediaInfo stamped onto the media info, or null before
     * the media info arrives.
     */
    protected String getMediaId() {
        if (mediaListInfo != null) {
            return mediaListInfo.getRequestId();
        }
        return null;
    }

    /**
     * Decodes the play auth into playAuthInfo; one that does not decode fails with the
     * play-auth-parse error.
     */
    protected void requestPlayInfo(Context context, final FlowListener listener) {
        // source is read without a null check, so start needs a TrackInfo. A null token from
        // getAuthToken makes parse return null, which ends in the parse-failed error.
        playAuthInfo = PlayAuthInfo.parse(getAuthToken(), source.getVideoId());
        if (playAuthInfo == null) {
            VcPlayerLog.e(TAG, "requestPlayInfo fail : play auth does not decode");
            if (listener != null) {
                listener.onError(AliyunErrorCode.ALIVC_ERR_PLAYAUTH_PARSE_FAILED.getCode(),
                        AliyunErrorCode.ALIVC_ERR_PLAYAUTH_PARSE_FAILED.getDescription(context), "");
            }
            return;
        }
        if (listener != null) {
            // Success is reported at once with an empty string, so the second stage starts on the
            // same call stack.
            listener.onSuccess("");
        }
    }

    protected PlayInfoList getPlayInfoList() {
        VcPlayerLog.w("dev1022", "0824 mMediaListInfo  = " + mediaListInfo);
        if (mediaListInfo != null) {
            return mediaListInfo.getPlayInfoList();
        }
        return null;
    }

    public String getAuthToken() {
        if (source != null) {
            return source.getPlayAuth();
        }
        return null;
    }



    @Override
    public PlayerInfo getInfo() {
        PlayerInfo info = new PlayerInfo();

        PlayInfoList playInfoList = getPlayInfoList();
        if (playInfoList != null) {
            List<PlayInfo> list = playInfoList.getPlayInfos();
            // After the loop this holds the last entry's duration, or 0 when the list is empty.
            int duration = 0;
            if (list != null) {
                // The facade is built only to name each entry's quality; each name becomes an
                // extra whose value is that entry's size.
                PlayerFacade playerFacade = new PlayerFacade(playInfoList, "", QualityChooser.ServiceType.Saas);
                for (PlayInfo playInfo : list) {
                    String quality = playerFacade.getQualityName(playInfo);
                    VcPlayerLog.d(TAG, "quality = " + quality);
                    info.putExtra(quality, playInfo.getSize());
                    duration = playInfo.getDuration();
                }
            }
            info.setIndex(duration);
        }

        // A video base from the media info takes precedence; the early return means MediaDetail is
        // read only when there is none.
        VideoBase videoBase = getVideoBase();
        if (videoBase != null) {
            info.setFormat(videoBase.getTitle());
            info.ignoreKey(videoBase.getStatus());
            info.setCodec(videoBase.getVideoId());
            info.setPath(videoBase.getCoverUrl());
            // Only the first thumbnail is used, and an empty or null list is skipped.
            if (videoBase.getThumbnails() != null && !videoBase.getThumbnails().isEmpty()) {
                Thumbnail thumbnail = videoBase.getThumbnails().get(0);
                info.ignoreValue(thumbnail.getUrl());
            }
            return info;
        }

        MediaDetail detail = getMediaDetail();
        if (detail != null) {
            info.setFormat(detail.getTitle());
            info.ignoreKey(detail.getPlayUrl());
            info.setCodec(detail.getCoverUrl());
            info.setPath(detail.getDuration());
        }
        return info;
    }

    @Override
    public String getVideoId() {
        if (playAuthInfo != null) {
            return playAuthInfo.getAccessKeySecret();
        }
        return null;
    }

    @Override
    public PlayerFacade getQualityChooser() {
        PlayInfoList playInfoList = getPlayInfoList();
        // Before the media info arrives, both the list and the id are null.
        String mediaId = getMediaId();
        VcPlayerLog.w("dev1022", "0824 getQualityChooser = otherFlow , playInfoList = " + playInfoList);
        return new PlayerFacade(playInfoList, mediaId);
    }

    @Override
    public String getFormat() {
        if (source != null) {
            return source.getDefinition();
        }
        return null;
    }

    @Override
    protected boolean hasSource() {
        return source != null;
    }

    @Override
    public boolean isComplete() {
        // False until the media info arrives, then whatever the source's forced flag says.
        if (mediaListInfo != null) {
            return source.isForced();
        }
        return false;
    }

}
