package app.download.task;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;

import app.download.model.DownloadItem;
import app.net.RequestTask;
import app.player2.Settings2;

public class DownloadTask extends RequestTask {

    private Settings2 config;

    private DownloadItem item;

    public DownloadTask(Context context, Settings2 config, RequestCallback callback) {
        super(context, callback);
        this.config = config;
    }

    @Override
    public void run() {
        // A missing url fails with a data error before any item is built, so callbacks never see
        // an empty videoId.
        if (TextUtils.isEmpty(config.getUrl())) {
            String errorDes = AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(mContext.get());
            notifyFail(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), errorDes, "");
            return;
        }
        item = new DownloadItem();
        // The config url is the address played, kept as the video id.
        item.videoId = config.getUrl();
        // Format is always fixed to mp4 regardless of config.
        item.format = "mp4";
        notifySuccess(item, "");
    }

    @Override
    public void cancel() {

    }
}
