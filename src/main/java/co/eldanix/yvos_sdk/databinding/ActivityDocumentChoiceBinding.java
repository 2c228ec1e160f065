/*
 * Binds the document choice screen's layout to typed fields. The root here is a NestedScrollView,
 * and main is a descendant found by id rather than the root. inflate builds the
 * activity_document_choice tree and hands it to bind. bind resolves fifteen ids in order and wraps
 * the btnContinue view in a nested ComponentButtonBinding. The first id that is absent stops the
 * lookups and is reported in a NullPointerException. The root cast only runs once every lookup has
 * passed, so a wrong root type shows up last.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.eldanix.yvos_sdk.R;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and set once in the private constructor, which only bind calls.
 */
public final class ActivityDocumentChoiceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout anyLayout;

  /**
   * This field is a nested binding, not a view; the button's own views are reached through it.
   */
  @NonNull
  public final ComponentButtonBinding btnContinue;

  @NonNull
  public final AppCompatTextView countryTv;

  @NonNull
  public final LinearLayout idChoiceLayout;

  @NonNull
  public final LinearLayout idLayout;

  @NonNull
  public final TextInputLayout layoutSelectCountry;

  @NonNull
  public final TextInputLayout layoutSelectProvince;

  /**
   * Unlike the screens whose root is their main layout, this ConstraintLayout sits inside the
   * scroll view and needs its own lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout passportLayout;

  @NonNull
  public final AppCompatTextView provinceTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoCompleteTextView selectCountryEditText;

  @NonNull
  public final AppCompatTextView selectIdTv;

  @NonNull
  public final AutoCompleteTextView selectProvinceEditText;

  @NonNull
  public final TextView title;

  private ActivityDocumentChoiceBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout anyLayout, @NonNull ComponentButtonBinding btnContinue,
      @NonNull AppCompatTextView countryTv, @NonNull LinearLayout idChoiceLayout,
      @NonNull LinearLayout idLayout, @NonNull TextInputLayout layoutSelectCountry,
      @NonNull TextInputLayout layoutSelectProvince, @NonNull ConstraintLayout main,
      @NonNull LinearLayout passportLayout, @NonNull AppCompatTextView provinceTv,
      @NonNull RecyclerView recyclerView, @NonNull AutoCompleteTextView selectCountryEditText,
      @NonNull AppCompatTextView selectIdTv, @NonNull AutoCompleteTextView selectProvinceEditText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.anyLayout = anyLayout;
    this.btnContinue = btnContinue;
    this.countryTv = countryTv;
    this.idChoiceLayout = idChoiceLayout;
    this.idLayout = idLayout;
    this.layoutSelectCountry = layoutSelectCountry;
    this.layoutSelectProvince = layoutSelectProvince;
    this.main = main;
    this.passportLayout = passportLayout;
    this.provinceTv = provinceTv;
    this.recyclerView = recyclerView;
    this.selectCountryEditText = selectCountryEditText;
    this.selectIdTv = selectIdTv;
    this.selectProvinceEditText = selectProvinceEditText;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens by hand below, so that bind always receives
    // the layout root itself.
    View root = inflater.inflate(R.layout.activity_document_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentChoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.any_layout;
      LinearLayout anyLayout = ViewBindings.findChildViewById(rootView, id);
      if (anyLayout == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      // Taken as a plain View because it is the root of a nested layout; its own children are
      // resolved by ComponentButtonBinding.bind.
      View btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates unchanged; the missingId block only
      // covers lookups made in this method.
      ComponentButtonBinding binding_btnContinue = ComponentButtonBinding.bind(btnContinue);

      id = R.id.country_tv;
      AppCompatTextView countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.id_choice_layout;
      LinearLayout idChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (idChoiceLayout == null) {
        break missingId;
      }

      id = R.id.id_layout;
      LinearLayout idLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.layout_select_country;
      TextInputLayout layoutSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCountry == null) {
        break missingId;
      }

      id = R.id.layout_select_province;
      TextInputLayout layoutSelectProvince = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectProvince == null) {
        break missingId;
      }

      id = R.id.main;
      // main is a real lookup here, so a layout missing it reports the main id instead of failing
      // on a cast.
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.passport_layout;
      LinearLayout passportLayout = ViewBindings.findChildViewById(rootView, id);
      if (passportLayout == null) {
        break missingId;
      }

      id = R.id.province_tv;
      AppCompatTextView provinceTv = ViewBindings.findChildViewById(rootView, id);
      if (provinceTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_country_edit_text;
      // Both selector fields are AutoCompleteTextView, so a view with this id but an incompatible
      // type would fail on assignment rather than return null.
      AutoCompleteTextView selectCountryEditText = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryEditText == null) {
        break missingId;
      }

      id = R.id.select_id_tv;
      AppCompatTextView selectIdTv = ViewBindings.findChildViewById(rootView, id);
      if (selectIdTv == null) {
        break missingId;
      }

      id = R.id.select_province_edit_text;
      AutoCompleteTextView selectProvinceEditText = ViewBindings.findChildViewById(rootView, id);
      if (selectProvinceEditText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to NestedScrollView is unchecked until this point, so a root of another type
      // throws ClassCastException only after all fifteen lookups have run.
      return new ActivityDocumentChoiceBinding((NestedScrollView) rootView, anyLayout,
          binding_btnContinue, countryTv, idChoiceLayout, idLayout, layoutSelectCountry,
          layoutSelectProvince, main, passportLayout, provinceTv, recyclerView,
          selectCountryEditText, selectIdTv, selectProvinceEditText, title);
    }
    // id holds the one assigned just before the failing lookup; for example, a missing title gives
    // its full resource name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
