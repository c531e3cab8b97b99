/*
 * Fetches play info for one video from the VOD service and reports the result through the
 * RequestCallback given to the constructor. run merges the signing common parameters with the
 * request parameters from PlayInfoParams, signs them into a GET url with UrlSigner, fetches it and
 * parses the JSON body into a MediaInfo. An empty body, an unparsable body or a missing play list
 * is reported as a data error. A server error body becomes an auth-expired or server error, and
 * other exceptions inside the request become a no-network error. cancel stops the HTTP client once
 * run has created it.
 */
package app.playinfo.request;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;

import app.net.HttpClientHelper;
import app.net.JsonUtils;
import app.net.RequestTask;
import app.playinfo.response.MediaInfo;
import app.sign.CommonParams;
import app.sign.UrlSigner;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfoTask extends RequestTask {

    private static final String TAG = "PlayInfoTask";

    /**
     * Weak, so the task does not keep the Context alive; error descriptions are looked up through
     * it and are passed null once the Context is collected.
     */
    private WeakReference<Context> contextRef;

    /**
     * Created in run just before the request; until then cancel has nothing to stop.
     */
    private HttpClientHelper client = null;

    private String region;

    private String videoId;

    private String authInfo;

    private String accessKeyId;

    private String accessKeySecret;

    private String securityToken;

    private String playDomain;

    private String rand;

    public PlayInfoTask(Context context, String region, String videoId, String authInfo, String accessKeyId, String accessKeySecret, String securityToken, String playDomain, String rand, RequestCallback requestCallback) {
        super(context, requestCallback);
        contextRef = new WeakReference<>(context);
        this.region = region;
        this.videoId = videoId;
        this.authInfo = authInfo;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.playDomain = playDomain;
        this.rand = rand;
    }

    @Override
    public void run() {
        // The common map carries the signing fields; Version is added to it before both maps go to
        // composeSignedUrl.
        CommonParams commonParams = new CommonParams(accessKeyId, accessKeySecret);
        PlayInfoParams params = new PlayInfoParams(videoId, authInfo, securityToken, playDomain, rand);
        UrlSigner signer = new UrlSigner(accessKeyId, accessKeySecret);
        Map signParams = commonParams.getCommonParams();
        signParams.put("Version", "2017-03-21");
        // The system property vod.endpoint, when set (e.g. "http://127.0.0.1:PORT/"), replaces the
        // region's address.
        String endpoint = System.getProperty("vod.endpoint");
        String uri = !TextUtils.isEmpty(endpoint) ? endpoint : "https://vod." + (TextUtils.isEmpty(region) ? "cn-shanghai" : region) + ".aliyuncs.com/";
        String url = signer.composeSignedUrl(uri, "GET", signParams, params.buildParams());
        // the query carries the security token and the signature, so only the endpoint is logged
        int queryStart = url == null ? -1 : url.indexOf('?');
        VcPlayerLog.d(TAG, "0824 GetPlayInfo url = " + (queryStart < 0 ? url : url.substring(0, queryStart)));
        // stopped is checked after the url is built but before any network call, so a stopped task
        // fails with code -1 and empty texts without sending a request.
        if (stopped) {
            VcPlayerLog.e(TAG, " fail : stop..");
            notifyFail(-1, "", "");
            return;
        }
        try {
            client = new HttpClientHelper(url);
            // The fetch goes through the static doGet with the url; a failure thrown here falls to
            // the generic catch below and is reported as no network.
            String responseStr = HttpClientHelper.doGet(url);

            VcPlayerLog.d(TAG, "0824 GetPlayInfo response : " + responseStr);

            if (TextUtils.isEmpty(responseStr)) {
                notifyFail(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                        AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()), "");
                return;
            }
            JSONObject jsonObject = new JSONObject(responseStr);
            // RequestId is read before the body is classified, so both the error and the success
            // callbacks can carry it.
            String requestId = JsonUtils.getString(jsonObject, "RequestId");

            // A body with both StatusCode and ResponseStr counts as a server error, whatever other
            // fields it holds.
            if (jsonObject.has("StatusCode") && jsonObject.has("ResponseStr")) {
                String responseString = JsonUtils.getString(jsonObject, "ResponseStr");
                VcPlayerLog.e(TAG, "GetPlayInfo response error: " + responseString);
                // Any ResponseStr containing "Expire" or "expire", such as one ending in
                // "Expired", reports expired auth; every other text reports a server error.
                if (responseString.contains("Expire") || responseString.contains("expire")) {
                    notifyFail(AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getCode(), AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getDescription(contextRef.get()), requestId);
                } else {
                    notifyFail(AliyunErrorCode.ALIVC_ERR_QEQUEST_SAAS_SERVER_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_QEQUEST_SAAS_SERVER_ERROR.getDescription(contextRef.get()), requestId);
                }
            } else {
                MediaInfo mediaListInfo = MediaInfo.parse(jsonObject);
                // A body without a play list is a data error.
                if (mediaListInfo == null || mediaListInfo.getPlayInfoList() == null) {
                    notifyFail(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()), requestId);
                } else {
                    // getPlayInfos is not null here, because PlayInfoList.parse only builds a list
                    // from an array that getJSONArray returned.
                    VcPlayerLog.d(TAG, "0824 GetPlayInfo response mediaListInfo =  " + mediaListInfo + " . size = " + mediaListInfo.getPlayInfoList().getPlayInfos().size());
                    notifySuccess(mediaListInfo, requestId);
                }
            }
        } catch (JSONException e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
            notifyFail(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()), "");
        } catch (Exception e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
            notifyFail(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(),
                    AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getDescription(contextRef.get()), "");
        }
    }

    @Override
    public void cancel() {
        // A cancel before run has created the client does nothing.
        if (client != null) {
            client.stop();
        }
    }


}
