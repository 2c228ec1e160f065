/*
 * Binds a layout whose LinearLayout root holds a single text view; the root itself is also exposed
 * as passportLayout. inflate builds the view tree and hands it to bind. bind finds the text view
 * by id and throws a NullPointerException naming doc_text if it is absent.
 */
package co.eldanix.yvos_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.eldanix.yvos_sdk.R;

public final class CountryIdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView docText;

  /**
   * Same object as rootView, because the root carries this id.
   */
  @NonNull
  public final LinearLayout passportLayout;

  private CountryIdItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView docText,
      @NonNull LinearLayout passportLayout) {
    this.rootView = rootView;
    this.docText = docText;
    this.passportLayout = passportLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryIdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryIdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.country_id_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryIdItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.doc_text;
      AppCompatTextView docText = ViewBindings.findChildViewById(rootView, id);
      if (docText == null) {
        break missingId;
      }

      // This cast and the one below both throw ClassCastException if the root is not a
      // LinearLayout; by then the text view lookup has already succeeded.
      LinearLayout passportLayout = (LinearLayout) rootView;

      return new CountryIdItemBinding((LinearLayout) rootView, docText, passportLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
