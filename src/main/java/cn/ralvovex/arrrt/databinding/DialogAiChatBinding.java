/*
 * Inflates or wraps the dialog_ai_chat layout and exposes its WebView, with a LinearLayout as the
 * root. Both inflate overloads hand the view to bind. bind needs exactly one child, so binding
 * either yields the holder or throws naming ai_chat_webview.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

public final class DialogAiChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView aiChatWebview;

  private DialogAiChatBinding(@NonNull LinearLayout rootView,
      @NonNull WebView aiChatWebview) {
    this.rootView = rootView;
    this.aiChatWebview = aiChatWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that inflate returns the LinearLayout itself. Attaching through
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ai_chat_webview;
      // This is the only lookup, so any failure message can only name ai_chat_webview.
      WebView aiChatWebview = ViewBindings.findChildViewById(rootView, id);
      if (aiChatWebview == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException.
      return new DialogAiChatBinding((LinearLayout) rootView, aiChatWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
