/*
 * Assigns each @BindView field of DetailV2Activity by looking up its view id under a root view,
 * and clears those fields again on unbind. Each lookup demands that the view exists and has the
 * stated type, and otherwise fails with an error naming the field.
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

public class DetailV2Activity_ViewBinding implements Unbinder {
  private DetailV2Activity target;

  public DetailV2Activity_ViewBinding(DetailV2Activity target) {
    // Uses the window's decor view as the lookup root, so it only finds the views once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public DetailV2Activity_ViewBinding(DetailV2Activity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.item_close, "field 'closeImageView'", AppCompatImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'imageView'", AppCompatImageView.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.index_icon_collection, "field 'collection'", AppCompatImageView.class);
    target.upload = Utils.findRequiredViewAsType(source, R.id.index_icon_upload, "field 'upload'", AppCompatImageView.class);
    target.collectionLayout = Utils.findRequiredViewAsType(source, R.id.collection_layout, "field 'collectionLayout'", LinearLayout.class);
    target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.upload_layout, "field 'uploadLayout'", LinearLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.detail_part_main, "field 'mLinearLayout'", LinearLayout.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.preview_btn, "field 'mPreviewBtn'", ImageView.class);
    target.relatedRecyclerView = Utils.findRequiredViewAsType(source, R.id.related_recyclerview, "field 'relatedRecyclerView'", RecyclerView.class);
    target.specialType = Utils.findRequiredViewAsType(source, R.id.special_type, "field 'specialType'", TextView.class);
    target.relatedTitle = Utils.findRequiredViewAsType(source, R.id.related_title, "field 'relatedTitle'", TextView.class);
    target.specialTypeBox = Utils.findRequiredViewAsType(source, R.id.special_type_box, "field 'specialTypeBox'", LinearLayout.class);
    target.docWebviewLayout = Utils.findRequiredViewAsType(source, R.id.doc_webview_layout, "field 'docWebviewLayout'", LinearLayout.class);
    target.docWebview = Utils.findRequiredViewAsType(source, R.id.doc_webview, "field 'docWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    DetailV2Activity target = this.target;
    // Unbinding works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means that, after this call, the binding no longer holds the
    // activity.
    this.target = null;

    target.closeImageView = null;
    target.imageView = null;
    target.collection = null;
    target.upload = null;
    target.collectionLayout = null;
    target.uploadLayout = null;
    target.mLinearLayout = null;
    target.mPreviewBtn = null;
    target.relatedRecyclerView = null;
    target.specialType = null;
    target.relatedTitle = null;
    target.specialTypeBox = null;
    target.docWebviewLayout = null;
    target.docWebview = null;
  }
}
