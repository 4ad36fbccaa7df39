/*
 * Binds the activity_feedback layout: a nested toolbar binding, contact and message EditTexts, a
 * FrameLayout used as the submit button, a loading ImageView, a RecyclerView and a submit
 * TextView. inflate creates the tree and calls bind. bind resolves the seven children in a fixed
 * order, wraps the toolbar in its own binding, and builds the instance only if every lookup
 * succeeds. A missing child ends bind with a NullPointerException that names its resource, so
 * callers never see a partly filled binding.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

public final class ActivityFeedbackBinding implements ViewBinding
{
    /**
     * Holds the toolbar's own binding rather than its root view. Toolbar children are reached
     * through this object, not through fields here.
     */
    public final ComponentToolbarBinding feedbackComponentToolbar;
    public final EditText feedbackEditContact;
    public final EditText feedbackEditText;
    public final FrameLayout feedbackSubmitButton;
    public final ImageView loadingIcon;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    public final TextView submitText;
    
    private ActivityFeedbackBinding(final ConstraintLayout rootView, final ComponentToolbarBinding feedbackComponentToolbar, final EditText feedbackEditContact, final EditText feedbackEditText, final FrameLayout feedbackSubmitButton, final ImageView loadingIcon, final RecyclerView recyclerView, final TextView submitText) {
        this.rootView = rootView;
        this.feedbackComponentToolbar = feedbackComponentToolbar;
        this.feedbackEditContact = feedbackEditContact;
        this.feedbackEditText = feedbackEditText;
        this.feedbackSubmitButton = feedbackSubmitButton;
        this.loadingIcon = loadingIcon;
        this.recyclerView = recyclerView;
        this.submitText = submitText;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    public static ActivityFeedbackBinding bind(final View view) {
        // id tracks the view being looked up so the error names the missing one
        int id = R.id.feedback_component_toolbar;
        final View feedbackComponentToolbar = ViewBindings.findChildViewById(view, id);
        if (feedbackComponentToolbar != null) {
            // Created as soon as the toolbar view is found. It happens before the edit fields and
            // other views are checked, so it runs even if a later lookup fails.
            final ComponentToolbarBinding binding_feedbackComponentToolbar = ComponentToolbarBinding.bind(feedbackComponentToolbar);
            id = R.id.feedback_edit_contact;
            final EditText feedbackEditContact = ViewBindings.findChildViewById(view, id);
            if (feedbackEditContact != null) {
                id = R.id.feedback_edit_text;
                final EditText feedbackEditText = ViewBindings.findChildViewById(view, id);
                if (feedbackEditText != null) {
                    id = R.id.feedback_submit_button;
                    final FrameLayout feedbackSubmitButton = ViewBindings.findChildViewById(view, id);
                    if (feedbackSubmitButton != null) {
                        id = R.id.loading_icon;
                        final ImageView loadingIcon = ViewBindings.findChildViewById(view, id);
                        if (loadingIcon != null) {
                            // The layout's RecyclerView uses the id recycler_view. Renaming it in
                            // the XML changes the R field and must be matched here.
                            id = R.id.recycler_view;
                            final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = R.id.submit_text;
                                final TextView submitText = ViewBindings.findChildViewById(view, id);
                                if (submitText != null) {
                                    // Reached only after all seven lookups. The cast assumes the
                                    // layout root is a ConstraintLayout and throws
                                    // ClassCastException otherwise.
                                    return new ActivityFeedbackBinding((ConstraintLayout)view, binding_feedbackComponentToolbar, feedbackEditContact, feedbackEditText, feedbackSubmitButton, loadingIcon, recyclerView, submitText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Single failure exit. id still holds the resource whose lookup returned null, and
        // getResourceName turns it into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static ActivityFeedbackBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Inflation returns the layout root because attachToRoot is false. When attachToParent is
     * true, the root is added to viewGroup before bind checks it.
     */
    public static ActivityFeedbackBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.activity_feedback, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
