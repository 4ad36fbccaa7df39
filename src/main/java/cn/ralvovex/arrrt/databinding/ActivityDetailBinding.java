/*
 * Gives typed access to the views of the activity_detail layout so callers don't repeat lookups.
 * Both inflate overloads lead into bind. bind looks up seventeen child ids beneath the root in a
 * fixed order and passes the results, with the root cast to ConstraintLayout, to the private
 * constructor. Every field is final and set once, so a binding stays tied to the one inflated tree
 * it was built from. If any lookup returns null, no instance is made and bind throws instead, so a
 * binding that is returned never holds a null view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

/**
 * The private constructor means instances come only from the static bind and inflate factories.
 * Implementing ViewBinding lets generic code reach the root through getRoot.
 */
public final class ActivityDetailBinding implements ViewBinding
{
    public final LinearLayout collectionLayout;
    public final LinearLayout detailPartMain;
    public final NestedScrollView detailScrollView;
    public final WebView docWebview;
    public final LinearLayout docWebviewLayout;
    public final AppCompatImageView indexIconCollection;
    public final AppCompatImageView indexIconUpload;
    public final AppCompatImageView itemAiDetail;
    public final AppCompatImageView itemClose;
    public final AppCompatImageView itemImage;
    public final LinearLayout itemLayout;
    public final AppCompatImageView previewBtn;
    public final RecyclerView relatedRecyclerview;
    public final TextView relatedTitle;
    public final TextView specialType;
    public final LinearLayout specialTypeBox;
    /**
     * Kept private and reached through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout uploadLayout;
    
    /**
     * Stores views that bind has already found and null-checked. It does no checking of its own,
     * which is why it stays private: the non-null guarantee rests entirely on bind.
     */
    private ActivityDetailBinding(final ConstraintLayout rootView, final LinearLayout collectionLayout, final LinearLayout detailPartMain, final NestedScrollView detailScrollView, final WebView docWebview, final LinearLayout docWebviewLayout, final AppCompatImageView indexIconCollection, final AppCompatImageView indexIconUpload, final AppCompatImageView itemAiDetail, final AppCompatImageView itemClose, final AppCompatImageView itemImage, final LinearLayout itemLayout, final AppCompatImageView previewBtn, final RecyclerView relatedRecyclerview, final TextView relatedTitle, final TextView specialType, final LinearLayout specialTypeBox, final LinearLayout uploadLayout) {
        this.rootView = rootView;
        this.collectionLayout = collectionLayout;
        this.detailPartMain = detailPartMain;
        this.detailScrollView = detailScrollView;
        this.docWebview = docWebview;
        this.docWebviewLayout = docWebviewLayout;
        this.indexIconCollection = indexIconCollection;
        this.indexIconUpload = indexIconUpload;
        this.itemAiDetail = itemAiDetail;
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
     * A covariant override, so callers get the ConstraintLayout root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * The nesting means each lookup runs only after every earlier one succeeded, so at most one id
     * is reported per call. For example, if detail_part_main is absent, control leaves the nest
     * with id still set to R.id.detail_part_main, and the message names that resource even if
     * later views are missing too. The root itself is never searched for. Its type is checked only
     * by the cast at the end, after all seventeen children were found.
     */
    public static ActivityDetailBinding bind(final View view) {
        // id tracks the view being looked up so the error names the missing one
        int id = R.id.collection_layout;
        final LinearLayout collectionLayout = ViewBindings.findChildViewById(view, id);
        if (collectionLayout != null) {
            id = R.id.detail_part_main;
            final LinearLayout detailPartMain = ViewBindings.findChildViewById(view, id);
            if (detailPartMain != null) {
                id = R.id.detail_scroll_view;
                final NestedScrollView detailScrollView = ViewBindings.findChildViewById(view, id);
                if (detailScrollView != null) {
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
                                    id = R.id.item_ai_detail;
                                    final AppCompatImageView itemAiDetail = ViewBindings.findChildViewById(view, id);
                                    if (itemAiDetail != null) {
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
                                                                            // Reached only when all seventeen lookups are
                                                                            // non-null. A root that is not a ConstraintLayout
                                                                            // fails here with a ClassCastException rather than
                                                                            // the missing-view exception.
                                                                            return new ActivityDetailBinding((ConstraintLayout)view, collectionLayout, detailPartMain, detailScrollView, docWebview, docWebviewLayout, indexIconCollection, indexIconUpload, itemAiDetail, itemClose, itemImage, itemLayout, previewBtn, relatedRecyclerview, relatedTitle, specialType, specialTypeBox, uploadLayout);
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
        }
        // Shared exit for every failed lookup. getResourceName turns the numeric id into its
        // package:type/name form, so the message is readable rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    /**
     * Passes no parent, so the inflated root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static ActivityDetailBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Inflates with attachToRoot false even when a parent is given. The parent only supplies
     * layout params, and attaching is done by the explicit addView. This way bind receives the
     * layout's own root; inflating with attachToRoot true would return the parent instead. When
     * attachToParent is true, viewGroup is dereferenced, so it must be non-null.
     */
    public static ActivityDetailBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.activity_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after the optional addView. If a required view is missing, the exception is
        // thrown with the root already added to viewGroup.
        return bind(root);
    }
}
