/*
 * Wraps the view tree of the image preview layout, a FrameLayout root holding a PhotoView, in
 * typed fields. Callers either inflate the layout, which builds the tree and passes it on to bind,
 * or call bind on a tree that already exists. bind returns a complete instance or throws, so every
 * field is set once it is returned.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  /**
   * The same object as rootView. bind gets it by casting the root, not by searching, because the
   * child search only looks below the root view.
   */
  @NonNull
  public final FrameLayout root;

  private ActivityImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView photoView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. Inflating with
    // attach set to false makes the call return the layout's own root rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      return new ActivityImagePreviewBinding((FrameLayout) rootView, photoView, root);
    }
    // Reached only through the break, while id still holds the lookup that failed, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
