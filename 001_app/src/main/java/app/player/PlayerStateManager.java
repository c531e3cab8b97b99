/*
 * Tracks one player's lifecycle state and decides whether an operation may run in it, logging each
 * decision with the player and its id. Callers check isOperationAllowed before acting and report
 * the new state through setState; this class never changes state on its own, so the two stay in
 * step only if callers do both.
 */
package app.player;

import com.alivc.player.VcPlayerLog;

import app.player.engine.PlayerEngine;
import app.player2.PlayerState;

public class PlayerStateManager{
    private static final String TAG = "PlayerStateManager";
    /**
     *Player的状态，默认为idle
     */
    private PlayerState state = PlayerState.Idle;
    private PlayerEngine player;
    /**
     * Only used in log lines; stays null until setPlayerId is called.
     */
    private String playerId;
    public PlayerStateManager(PlayerEngine p){
        player = p;
    }
    public void setPlayerId(String id){
        playerId = id;
    }

    enum Operation{
        Prepare,
        Start,
        Pause,
        Release,
        Stop,
        Seek,
        ChangeQuality,
        NoLimit,
    }

    public boolean isOperationAllowed(Operation o){
        // Starts permissive, so Stop and Release, whose branch clears no flag, are allowed in
        // every state, including Error.
        boolean verify = true;
        // 准备：只有idle/stopped/replay/ChangeQuality/completed/SeekLive可以准备
        if (o==Operation.Prepare){
            if (state!=PlayerState.Idle  && state!=PlayerState.Stopped && state!=PlayerState.Replay
                         && state!=PlayerState.ChangeQuality && state != PlayerState.Completed  && state != PlayerState.SeekLive){
                verify=false;
            }
            // Start：prepared/paused/started可以启动
        }else if (o==Operation.Start) {
            if (state!=PlayerState.Prepared && state!=PlayerState.Paused && state!=PlayerState.Started){
                verify = false;
            }
            // Seek：started/paused/prepared可以seek
        }else if (o==Operation.Seek){
            if (state!=PlayerState.Started && state!=PlayerState.Paused && state!=PlayerState.Prepared){
                verify = false;
            }
            // 选择码率：prepared/started/paused/stopped/error可以切换码率
        }else if (o==Operation.ChangeQuality){
            if (state!=PlayerState.Prepared && state!=PlayerState.Started && state!=PlayerState.Paused && state!=PlayerState.Stopped && state!=PlayerState.Error){
                verify = false;
            }
            // 暂停：start可以暂停
        }else if (o==Operation.Pause){
            if (state!=PlayerState.Started){
                verify = false;
            }
            // Stop Release：无限制
        }else if(o==Operation.Stop|| o==Operation.Release){
            // error时候不做操作
        }else if (o==Operation.NoLimit){
            // NoLimit is allowed in every state except Error.
            if (state==PlayerState.Error){
                verify=false;
            }
            // 其他（如null）：不可操作
        }else{
            // Reached only for a null operation, since every enum constant has its own branch
            // above.
            verify = false;
        }
        if (!verify){
            VcPlayerLog.w(TAG,"播放器 "+player + " 无法在"+state + "状态下进行"+o+"的操作 ， id = " + playerId);
            // A refused operation also logs the whole current call stack at debug level, one line
            // per frame, so the caller that asked in the wrong state can be found.
            for (StackTraceElement ste:Thread.currentThread().getStackTrace()){
                VcPlayerLog.d(TAG,"播放器 "+player+" , " + "[Stack] " +ste.toString());
            }
        }else{
            VcPlayerLog.d(TAG,"播放器"+player+" 进行操作：" + o + " ， id = " + playerId);
        }
        return verify;
    }

    /**
     * Accepts any state with no transition check; package-private, so only code in app.player can
     * set it.
     */
    void setState(PlayerState st){
        state = st;
        VcPlayerLog.d(TAG,"切换播放器 "+player + " 状态 为：" + state + " ， id = " + playerId);
        // Entering Prepared logs the stack of whoever reported it.
        if(st == PlayerState.Prepared){
            for (StackTraceElement ste:Thread.currentThread().getStackTrace()){
                VcPlayerLog.d(TAG,"切换播放器 "+player+" , " + "[Stack] " +ste.toString());
            }
        }
    }

    public PlayerState getState() {
        VcPlayerLog.d(TAG,"获取播放器 "+player + " 状态 为：" + state + " ， id = " + playerId);
        return state;
    }
}
