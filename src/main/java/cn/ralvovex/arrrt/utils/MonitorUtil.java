/*
 * Relays login, share and payment results from where they arrive to whichever object registered
 * for them, through one lazily created instance. Each result kind has a single listener slot: a
 * set call replaces the previous listener (null clears it), and a push call forwards synchronously
 * on the caller's thread or drops the result when the slot is empty.
 */
package cn.ralvovex.arrrt.utils;

import cn.ralvovex.arrrt.entity.dto.ListenerResultDto;

public class MonitorUtil {

    /**
     * Created on the first getInstance call, with a second null check under the class lock so
     * concurrent first calls build only one instance.
     */
    private static MonitorUtil mMonitorUtil = null;

    private WechatLoginListener wechatLoginListener;

    private WechatShareListener wechatShareListener;

    private WechatPayListener wechatPayListener;

    private AliPayListener aliPayListener;

    private MonitorUtil() {

    }

    public static MonitorUtil getInstance() {
        if (mMonitorUtil == null) {
            synchronized (MonitorUtil.class) {
                if (mMonitorUtil == null) {
                    mMonitorUtil = new MonitorUtil();
                }
            }
        }
        return mMonitorUtil;
    }


    public void setWechatLoginListener(WechatLoginListener wechatLoginListener) {
        this.wechatLoginListener = wechatLoginListener;
    }


    public void setWechatShareListener(WechatShareListener wechatShareListener) {
        this.wechatShareListener = wechatShareListener;
    }

    public void setWechatPayListener(WechatPayListener wechatPayListener) {
        this.wechatPayListener = wechatPayListener;
    }

    /**
     * A result pushed while no listener is set is not kept, so a listener registered afterwards
     * never receives it.
     */
    public void pushWechatLoginResult(ListenerResultDto listenerResultDto) {
        if (wechatLoginListener != null) {
            wechatLoginListener.onResult(listenerResultDto);
        }
    }

    public void pushWechatShareResult(ListenerResultDto listenerResultDto) {
        if (wechatShareListener != null) {
            wechatShareListener.onResult(listenerResultDto);
        }
    }

    public void pushWechatPayResult(boolean success) {
        if (wechatPayListener != null) {
            wechatPayListener.onResult(success);
        }
    }


    public void setAliPayListener(AliPayListener aliPayListener){
        this.aliPayListener = aliPayListener;
    }

    public void pushAliPayListener(boolean success){
        if (aliPayListener != null) {
            aliPayListener.onResult(success);
        }
    }


    public interface WechatLoginListener {
        void onResult(ListenerResultDto listenerResultDto);
    }

    public interface WechatShareListener {
        void onResult(ListenerResultDto listenerResultDto);
    }

    public interface WechatPayListener {
        void onResult(boolean success);
    }

    public interface AliPayListener {
        void onResult(boolean success);
    }
}
