/*
 * Binds a LinearLayout form made of a title, a TextInputLayout, an AutoCompleteTextView and a
 * MaterialButton. inflate creates the tree and passes it to bind. bind looks up the four children
 * by id in a fixed order (layout_select_country, process, select_id_edit_text, title) and throws
 * for the first one missing. getRoot returns the LinearLayout for the caller to display.
 */
package co.eldanix.yvos_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.eldanix.yvos_sdk.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout layoutSelectCountry;

  @NonNull
  public final MaterialButton process;

  @NonNull
  public final AutoCompleteTextView selectIdEditText;

  @NonNull
  public final TextView title;

  private LayoutCountryBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout layoutSelectCountry, @NonNull MaterialButton process,
      @NonNull AutoCompleteTextView selectIdEditText, @NonNull TextView title) {
    this.rootView = rootView;
    this.layoutSelectCountry = layoutSelectCountry;
    this.process = process;
    this.selectIdEditText = selectIdEditText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately, and the parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountryBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookup order fixes which id an error names: if process and title are both absent, the
      // message is "Missing required view with ID: <package>:id/process".
      id = R.id.layout_select_country;
      TextInputLayout layoutSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCountry == null) {
        break missingId;
      }

      id = R.id.process;
      MaterialButton process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.select_id_edit_text;
      AutoCompleteTextView selectIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (selectIdEditText == null) {
        break missingId;
      }

      id = R.id.title;
      // The lookup returns a generic type that is assigned to the declared field type. So a view
      // with this id but another class fails with ClassCastException here, not with the missing-id
      // error.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutCountryBinding((LinearLayout) rootView, layoutSelectCountry, process,
          selectIdEditText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
