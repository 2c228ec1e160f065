/*
 * Binds the onboarding layout to typed fields: a root ConstraintLayout, a nested button binding
 * and two AppCompatTextViews. Both inflate overloads call bind, which resolves each child by id in
 * field order. bind throws a NullPointerException naming the first id it cannot find. The root is
 * exposed both through getRoot and through the field main.
 */
package co.eldanix.yvos_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.eldanix.yvos_sdk.R;

public final class ActivityOnbardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComponentButtonBinding btnContinue;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityOnbardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentButtonBinding btnContinue, @NonNull ConstraintLayout main,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.main = main;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnbardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnbardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onbarding, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // inflate call itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnbardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // The button is found as a plain View because it is handed to ComponentButtonBinding.bind.
      // That nested binding then gives typed access to the button's own children.
      View btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      ComponentButtonBinding binding_btnContinue = ComponentButtonBinding.bind(btnContinue);

      // main is not looked up by id. It is the root view cast, so main and getRoot() return the
      // same object, and it can never trigger the missing-id path.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityOnbardingBinding((ConstraintLayout) rootView, binding_btnContinue, main,
          tvDesc, tvTitle);
    }
    // This line is reached only by a break, and id still holds the last id assigned, which is the
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
