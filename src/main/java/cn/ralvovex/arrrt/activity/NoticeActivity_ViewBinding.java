/*
 * Attaches NoticeActivity to its three views by looking each one up by id under a root view and
 * casting it to the field's type, and detaches them again in unbind. The one-argument constructor
 * uses the activity window's decor view as that root.
 */
package cn.ralvovex.arrrt.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvovex.arrrt.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NoticeActivity_ViewBinding implements Unbinder {

    private NoticeActivity target;

    public NoticeActivity_ViewBinding(NoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is a required one: ButterKnife throws if the id is missing from the layout or
     * the view has another type, and the quoted field name goes into that error message.
     */
    public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NoticeActivity target = this.target;
        // unbind may be called only once; a second call throws, because target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.noDataLayout = null;
    }

}
