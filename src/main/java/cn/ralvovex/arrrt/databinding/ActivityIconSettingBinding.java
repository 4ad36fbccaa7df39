/*
 * Binds the activity_icon_setting layout, which has two required parts: an included toolbar,
 * wrapped in its own binding, and a RecyclerView. inflate builds the tree and calls bind. bind
 * checks the toolbar first, then the list, and throws naming the first missing id.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

public final class ActivityIconSettingBinding implements ViewBinding
{
    /**
     * A nested binding for the included toolbar, built inside bind from the view found under
     * icon_setting_component_toolbar.
     */
    public final ComponentToolbarBinding iconSettingComponentToolbar;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    
    private ActivityIconSettingBinding(final ConstraintLayout rootView, final ComponentToolbarBinding iconSettingComponentToolbar, final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.iconSettingComponentToolbar = iconSettingComponentToolbar;
        this.recyclerView = recyclerView;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    public static ActivityIconSettingBinding bind(final View view) {
        // id tracks the view being looked up so the error names the missing one
        int id = R.id.icon_setting_component_toolbar;
        final View iconSettingComponentToolbar = ViewBindings.findChildViewById(view, id);
        if (iconSettingComponentToolbar != null) {
            final ComponentToolbarBinding binding_iconSettingComponentToolbar = ComponentToolbarBinding.bind(iconSettingComponentToolbar);
            // This id is the camel-case recyclerView, a different R field from the snake-case
            // recycler_view.
            id = R.id.recyclerView;
            final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                return new ActivityIconSettingBinding((ConstraintLayout)view, binding_iconSettingComponentToolbar, recyclerView);
            }
        }
        // Names whichever of the two ids was last assigned, e.g. R.id.recyclerView once the
        // toolbar has been found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static ActivityIconSettingBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * The parent only gives layout params during inflation. addView attaches the root, and it
     * requires a non-null viewGroup when attachToParent is true.
     */
    public static ActivityIconSettingBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.activity_icon_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
