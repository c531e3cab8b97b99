/*
 * Base for background requests. execute starts a new thread that calls the subclass's run, and the
 * subclass reports through notifySuccess or notifyFail, which post the callback onto the main
 * looper. The context is held weakly, so a subclass may find it cleared. The stopped flag is there
 * for subclasses to read and is set through setReady.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * One request run off the main thread; its outcome reaches the callback on the main thread.
 */
public abstract class RequestTask {

    protected WeakReference<Context> mContext;

    protected boolean stopped = false;

    private RequestCallback callback;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestTask(Context context, RequestCallback callback) {
        this.mContext = new WeakReference<>(context);
        this.callback = callback;
    }

    public abstract void run();

    public abstract void cancel();

    /**
     * A task that is not ready counts as stopped.
     */
    public void setReady(boolean ready) {
        stopped = !ready;
    }

    /**
     * Each call starts a fresh thread, so calling execute twice runs run twice.
     */
    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestTask.this.run();
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    protected void notifySuccess(final Object result, final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The callback field is read when the posted task runs on the main thread, and a
                // null callback drops the result.
                if (callback != null) {
                    callback.onSuccess(result, data);
                }
            }
        });
    }

    protected void notifyFail(final int code, final String msg, final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, msg, data);
                }
            }
        });
    }

    public interface RequestCallback<T> {

        void onSuccess(T result, String data);

        void onError(int code, String msg, String data);
    }
}
