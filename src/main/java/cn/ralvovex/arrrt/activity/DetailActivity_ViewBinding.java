/*
 * Binds fifteen views from the DetailActivity layout to fields on the activity, looked up by
 * resource id, and later clears those fields. The one-argument constructor searches from the
 * window's decor view, while the two-argument constructor searches from any root it is given. Each
 * lookup fails if the id is missing or the view is of the wrong type. unbind may run only once
 * after binding, and it nulls the same fields so the activity no longer holds the views.
 */
package cn.ralvovex.arrrt.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvovex.arrrt.R;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and null afterwards means the bindings are already
   * cleared.
   */
  private DetailActivity target;

  public DetailActivity_ViewBinding(DetailActivity target) {
    // The decor view is the root of the whole window, so the activity's content must already be
    // inflated or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not the given
    // class, and the quoted field name appears in that error.
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.item_close, "field 'closeImageView'", AppCompatImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'imageView'", AppCompatImageView.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.index_icon_collection, "field 'collection'", AppCompatImageView.class);
    target.upload = Utils.findRequiredViewAsType(source, R.id.index_icon_upload, "field 'upload'", AppCompatImageView.class);
    target.collectionLayout = Utils.findRequiredViewAsType(source, R.id.collection_layout, "field 'collectionLayout'", LinearLayout.class);
    target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.upload_layout, "field 'uploadLayout'", LinearLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.detail_part_main, "field 'mLinearLayout'", LinearLayout.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.preview_btn, "field 'mPreviewBtn'", ImageView.class);
    target.aiImageView = Utils.findRequiredViewAsType(source, R.id.item_ai_detail, "field 'aiImageView'", AppCompatImageView.class);
    target.relatedRecyclerView = Utils.findRequiredViewAsType(source, R.id.related_recyclerview, "field 'relatedRecyclerView'", RecyclerView.class);
    target.specialType = Utils.findRequiredViewAsType(source, R.id.special_type, "field 'specialType'", TextView.class);
    target.relatedTitle = Utils.findRequiredViewAsType(source, R.id.related_title, "field 'relatedTitle'", TextView.class);
    target.specialTypeBox = Utils.findRequiredViewAsType(source, R.id.special_type_box, "field 'specialTypeBox'", LinearLayout.class);
    target.docWebviewLayout = Utils.findRequiredViewAsType(source, R.id.doc_webview_layout, "field 'docWebviewLayout'", LinearLayout.class);
    target.docWebview = Utils.findRequiredViewAsType(source, R.id.doc_webview, "field 'docWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fifteen fields that the constructor set, so stale view references are
    // dropped.
    target.closeImageView = null;
    target.imageView = null;
    target.collection = null;
    target.upload = null;
    target.collectionLayout = null;
    target.uploadLayout = null;
    target.mLinearLayout = null;
    target.mPreviewBtn = null;
    target.aiImageView = null;
    target.relatedRecyclerView = null;
    target.specialType = null;
    target.relatedTitle = null;
    target.specialTypeBox = null;
    target.docWebviewLayout = null;
    target.docWebview = null;
  }
}
