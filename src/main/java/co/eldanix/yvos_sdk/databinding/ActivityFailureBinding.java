/*
 * Binds the failure screen's layout to typed fields. The root is a ConstraintLayout that also
 * serves as main. bind resolves four ids: the included btnContinue, which it wraps in its own
 * binding, and three direct views. The first one missing aborts with a NullPointerException
 * carrying its resource name.
 */
package co.eldanix.yvos_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.eldanix.yvos_sdk.R;

/**
 * All fields are final and filled once by bind through the private constructor.
 */
public final class ActivityFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over an included layout; reach the button's views through it rather than
   * through a lookup on the root.
   */
  @NonNull
  public final ComponentButtonBinding btnContinue;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatImageView successImage;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentButtonBinding btnContinue, @NonNull ConstraintLayout main,
      @NonNull AppCompatImageView successImage, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.main = main;
    this.successImage = successImage;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root rather than a parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFailureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnContinue;
      View btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a fault in the nested layout surfaces before any
      // missing id in this one.
      ComponentButtonBinding binding_btnContinue = ComponentButtonBinding.bind(btnContinue);

      // main is the root, not a lookup, so this cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.success_image;
      AppCompatImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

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

      // The same root object is passed as both rootView and main.
      return new ActivityFailureBinding((ConstraintLayout) rootView, binding_btnContinue, main,
          successImage, tvDesc, tvTitle);
    }
    // Reports the id being looked up at the break, e.g. a missing tvDesc yields its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
