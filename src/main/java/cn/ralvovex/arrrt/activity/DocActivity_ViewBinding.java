/*
 * Fills DocActivity's three view fields by id from a root view, failing when a view is missing or
 * of the wrong type, and clears them again on unbind.
 */
package cn.ralvovex.arrrt.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvovex.arrrt.R;

public class DocActivity_ViewBinding implements Unbinder {
    private DocActivity target;

    public DocActivity_ViewBinding(DocActivity target) {
        // Uses the activity's decor view as the root, so the content view must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public DocActivity_ViewBinding(DocActivity target, View source) {
        this.target = target;

        target.docWebviewLayout = Utils.findRequiredViewAsType(source, R.id.doc_webview_layout, "field 'docWebviewLayout'", LinearLayout.class);
        target.docWebview = Utils.findRequiredViewAsType(source, R.id.doc_webview, "field 'docWebview'", WebView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.doc_title_tv, "field 'titleView'", TextView.class);
    }

    @Override
    public void unbind() {
        DocActivity target = this.target;
        // The target is nulled on the first call, so any later call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.docWebviewLayout = null;
        target.docWebview = null;
        target.titleView = null;
    }
}
