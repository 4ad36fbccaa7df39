/*
 * Binds the item_footer_updating layout. Either inflate overload builds the view tree and hands it
 * to bind, which looks up three required children by id, in a fixed order. bind stores them as
 * typed fields beside the root, and it also works on a view inflated elsewhere. The first child
 * not found ends the lookups and raises an exception naming its id.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.views.CategoryCustomizeFooter;

public final class ItemFooterUpdatingBinding implements ViewBinding {
  @NonNull
  private final CategoryCustomizeFooter rootView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button footerVipButton;

  @NonNull
  public final TextView footerVipText;

  private ItemFooterUpdatingBinding(@NonNull CategoryCustomizeFooter rootView,
      @NonNull TextView footerText, @NonNull Button footerVipButton,
      @NonNull TextView footerVipText) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.footerVipButton = footerVipButton;
    this.footerVipText = footerVipText;
  }

  @Override
  @NonNull
  public CategoryCustomizeFooter getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterUpdatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterUpdatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the addView below, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_footer_updating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterUpdatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the id that was searched. For example, if
    // footer_text is found but footer_vip_button is not, the message names footer_vip_button.
    missingId: {
      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footer_vip_button;
      Button footerVipButton = ViewBindings.findChildViewById(rootView, id);
      if (footerVipButton == null) {
        break missingId;
      }

      id = R.id.footer_vip_text;
      TextView footerVipText = ViewBindings.findChildViewById(rootView, id);
      if (footerVipText == null) {
        break missingId;
      }

      // The root must be a CategoryCustomizeFooter, or this cast throws ClassCastException.
      return new ItemFooterUpdatingBinding((CategoryCustomizeFooter) rootView, footerText,
          footerVipButton, footerVipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
