/*
 * Binds the activity_doc layout: a nested toolbar binding, a title TextView, a WebView and the
 * LinearLayout around it, under a ConstraintLayout root. inflate builds the tree and hands it to
 * bind. bind finds each child in order and creates the binding only when all four are present;
 * otherwise it throws naming the first missing id.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

public final class ActivityDocBinding implements ViewBinding
{
    /**
     * This is a binding, not a view: the included toolbar's own view set is wrapped by
     * ComponentToolbarBinding.
     */
    public final ComponentToolbarBinding docComponentToolbar;
    public final TextView docTitleTv;
    public final WebView docWebview;
    public final LinearLayout docWebviewLayout;
    private final ConstraintLayout rootView;
    
    private ActivityDocBinding(final ConstraintLayout rootView, final ComponentToolbarBinding docComponentToolbar, final TextView docTitleTv, final WebView docWebview, final LinearLayout docWebviewLayout) {
        this.rootView = rootView;
        this.docComponentToolbar = docComponentToolbar;
        this.docTitleTv = docTitleTv;
        this.docWebview = docWebview;
        this.docWebviewLayout = docWebviewLayout;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    public static ActivityDocBinding bind(final View view) {
        // id tracks the view being looked up so the error names the missing one
        int id = R.id.doc_component_toolbar;
        // Found as a plain View because only its id is checked here. Its type and its contents are
        // left to ComponentToolbarBinding.bind.
        final View docComponentToolbar = ViewBindings.findChildViewById(view, id);
        if (docComponentToolbar != null) {
            // The nested binding is built right after its view is found, before the title, WebView
            // and layout are looked up.
            final ComponentToolbarBinding binding_docComponentToolbar = ComponentToolbarBinding.bind(docComponentToolbar);
            id = R.id.doc_title_tv;
            final TextView docTitleTv = ViewBindings.findChildViewById(view, id);
            if (docTitleTv != null) {
                id = R.id.doc_webview;
                final WebView docWebview = ViewBindings.findChildViewById(view, id);
                if (docWebview != null) {
                    id = R.id.doc_webview_layout;
                    final LinearLayout docWebviewLayout = ViewBindings.findChildViewById(view, id);
                    if (docWebviewLayout != null) {
                        return new ActivityDocBinding((ConstraintLayout)view, binding_docComponentToolbar, docTitleTv, docWebview, docWebviewLayout);
                    }
                }
            }
        }
        // The message uses the id that was last assigned, which is the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static ActivityDocBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * The parent, if any, only supplies layout params during inflation. addView attaches the root
     * afterwards, and it needs a non-null viewGroup when attachToParent is true.
     */
    public static ActivityDocBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.activity_doc, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
