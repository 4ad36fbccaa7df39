/*
 * Wraps the activity_detailv2 layout in a binding whose final fields point at its required
 * children and whose root is a ConstraintLayout. The inflate overloads create the view tree and
 * then call bind. bind resolves each child id in turn and calls the private constructor only once
 * every lookup has succeeded. A missing child stops the process with a NullPointerException naming
 * that child's resource, so a binding that exists always has all its views.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

/**
 * Built only through the static factories. getRoot satisfies the ViewBinding contract for code
 * that handles bindings generically.
 */
public final class ActivityDetailv2Binding implements ViewBinding
{
    public final LinearLayout collectionLayout;
    public final LinearLayout detailLayout;
    public final LinearLayout detailPartMain;
    public final WebView docWebview;
    public final LinearLayout docWebviewLayout;
    public final AppCompatImageView indexIconCollection;
    public final AppCompatImageView indexIconUpload;
    public final AppCompatImageView itemClose;
    public final AppCompatImageView itemImage;
    public final LinearLayout itemLayout;
    public final AppCompatImageView previewBtn;
    public final RecyclerView relatedRecyclerview;
    public final TextView relatedTitle;
    public final TextView specialType;
    public final LinearLayout specialTypeBox;
    /**
     * The root is the view passed to bind, not a looked-up child. It is exposed only through
     * getRoot.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout uploadLayout;
    
    /**
     * Performs no lookups or checks. Its arguments must come from bind, which guarantees that none
     * of them is null.
     */
    private ActivityDetailv2Binding(final ConstraintLayout rootView, final LinearLayout collectionLayout, final LinearLayout detailLayout, final LinearLayout detailPartMain, final WebView docWebview, final LinearLayout docWebviewLayout, final AppCompatImageView indexIconCollection, final AppCompatImageView indexIconUpload, final AppCompatImageView itemClose, final AppCompatImageView itemImage, final LinearLayout itemLayout, final AppCompatImageView previewBtn, final RecyclerView relatedRecyclerview, final TextView relatedTitle, final TextView specialType, final LinearLayout specialTypeBox, final LinearLayout uploadLayout) {
        this.rootView = rootView;
        this.collectionLayout = collectionLayout;
        this.detailLayout = detailLayout;
        this.detailPartMain = detailPartMain;
        this.docWebview = docWebview;
        this.docWebviewLayout = docWebviewLayout;
        this.indexIconCollection = indexIconCollection;
        this.indexIconUpload = indexIconUpload;
        this.itemClose = itemClose;
        this.itemImage = itemImage;
        this.itemLayout = itemLayout;
        this.previewBtn = previewBtn;
        this.relatedRecyclerview = relatedRecyclerview;
        this.relatedTitle = relatedTitle;
        this.specialType = specialType;
        this.specialTypeBox = specialTypeBox;
        this.uploadLayout = uploadLayout;
    }
    
    /**
     * Narrows the return type from View to ConstraintLayout so callers can use constraint-specific
     * APIs without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Checks sixteen required children in order and fails on the first absent one. The root must
     * be a ConstraintLayout or the final cast throws.
     */
    public static ActivityDetailv2Binding bind(final View view) {
        // id tracks the view being looked up so the error names the missing one
        int id = R.id.collection_layout;
        final LinearLayout collectionLayout = ViewBindings.findChildViewById(view, id);
        if (collectionLayout != null) {
            // Every lookup reassigns id before searching. So when a branch fails, id holds exactly
            // the resource that was not found, e.g. R.id.detail_layout if only that view is
            // absent.
            id = R.id.detail_layout;
            final LinearLayout detailLayout = ViewBindings.findChildViewById(view, id);
            if (detailLayout != null) {
                id = R.id.detail_part_main;
                final LinearLayout detailPartMain = ViewBindings.findChildViewById(view, id);
                if (detailPartMain != null) {
                    id = R.id.doc_webview;
                    final WebView docWebview = ViewBindings.findChildViewById(view, id);
                    if (docWebview != null) {
                        id = R.id.doc_webview_layout;
                        final LinearLayout docWebviewLayout = ViewBindings.findChildViewById(view, id);
                        if (docWebviewLayout != null) {
                            id = R.id.index_icon_collection;
                            final AppCompatImageView indexIconCollection = ViewBindings.findChildViewById(view, id);
                            if (indexIconCollection != null) {
                                id = R.id.index_icon_upload;
                                final AppCompatImageView indexIconUpload = ViewBindings.findChildViewById(view, id);
                                if (indexIconUpload != null) {
                                    id = R.id.item_close;
                                    final AppCompatImageView itemClose = ViewBindings.findChildViewById(view, id);
                                    if (itemClose != null) {
                                        id = R.id.item_image;
                                        final AppCompatImageView itemImage = ViewBindings.findChildViewById(view, id);
                                        if (itemImage != null) {
                                            id = R.id.item_layout;
                                            final LinearLayout itemLayout = ViewBindings.findChildViewById(view, id);
                                            if (itemLayout != null) {
                                                id = R.id.preview_btn;
                                                final AppCompatImageView previewBtn = ViewBindings.findChildViewById(view, id);
                                                if (previewBtn != null) {
                                                    id = R.id.related_recyclerview;
                                                    final RecyclerView relatedRecyclerview = ViewBindings.findChildViewById(view, id);
                                                    if (relatedRecyclerview != null) {
                                                        id = R.id.related_title;
                                                        final TextView relatedTitle = ViewBindings.findChildViewById(view, id);
                                                        if (relatedTitle != null) {
                                                            id = R.id.special_type;
                                                            final TextView specialType = ViewBindings.findChildViewById(view, id);
                                                            if (specialType != null) {
                                                                id = R.id.special_type_box;
                                                                final LinearLayout specialTypeBox = ViewBindings.findChildViewById(view, id);
                                                                if (specialTypeBox != null) {
                                                                    id = R.id.upload_layout;
                                                                    final LinearLayout uploadLayout = ViewBindings.findChildViewById(view, id);
                                                                    if (uploadLayout != null) {
                                                                        // The constructor's parameter order must match this
                                                                        // argument list. Views of the same type, such as the
                                                                        // six LinearLayouts, would swap silently if
                                                                        // reordered, because the compiler cannot catch it.
                                                                        return new ActivityDetailv2Binding((ConstraintLayout)view, collectionLayout, detailLayout, detailPartMain, docWebview, docWebviewLayout, indexIconCollection, indexIconUpload, itemClose, itemImage, itemLayout, previewBtn, relatedRecyclerview, relatedTitle, specialType, specialTypeBox, uploadLayout);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached through a failed null check. getResourceName gives the full resource name
        // of the id that failed, not just its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    /**
     * Convenience form: no container, no attachment.
     */
    public static ActivityDetailv2Binding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * With a parent, inflation still uses attachToRoot false so the returned view is the layout
     * root that bind expects. Attachment happens afterwards through addView, and only when
     * attachToParent is true. That path needs a non-null viewGroup.
     */
    public static ActivityDetailv2Binding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.activity_detailv2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind checks the fresh tree. A layout missing a required id throws here, after any
        // attachment has already taken place.
        return bind(root);
    }
}
