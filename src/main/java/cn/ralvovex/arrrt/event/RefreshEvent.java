/*
 * Empty marker event that carries no data; its type alone is the refresh signal.
 */
package cn.ralvovex.arrrt.event;

/**
 * 刷新事件
 */
public class RefreshEvent {

    public RefreshEvent() {
    }
}
