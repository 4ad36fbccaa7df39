package cn.ralvovex.arrrt.event;

/**
 * 收藏事件: the artwork's link id and its new collected state.
 */
public class CollectEvent {
    /**
     * Both fields are final and set only here, so an event never changes after construction.
     */
    private final String id;
    private final boolean collect;

    public CollectEvent(String id, boolean collect) {
        this.id = id;
        this.collect = collect;
    }

    public String getId() {
        return id;
    }

    public boolean getCollect() {
        return collect;
    }
}
