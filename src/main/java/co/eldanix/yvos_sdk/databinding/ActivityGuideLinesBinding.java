/*
 * Binds the guidelines screen's layout. It wraps five included layouts (one button, three
 * guideline items and a toolbar) in their own bindings, alongside one text view. The root is a
 * ConstraintLayout, stored as main as well. bind walks the ids in order: each nested layout is
 * found as a plain View, then bound at once, so its own lookups run before the next id here. The
 * first missing id aborts with a NullPointerException naming it.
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

public final class ActivityGuideLinesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComponentButtonBinding btnContinue;

  /**
   * Each guideline is a separate ComponentGuidelineItemBinding over its own copy of the same item
   * layout, so their views are distinct objects.
   */
  @NonNull
  public final ComponentGuidelineItemBinding guideline1;

  @NonNull
  public final ComponentGuidelineItemBinding guideline2;

  @NonNull
  public final ComponentGuidelineItemBinding guideline3;

  @NonNull
  public final ConstraintLayout main;

  /**
   * A nested binding for the toolbar layout; its views are reached through this object.
   */
  @NonNull
  public final ComponentToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvSee;

  private ActivityGuideLinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentButtonBinding btnContinue,
      @NonNull ComponentGuidelineItemBinding guideline1,
      @NonNull ComponentGuidelineItemBinding guideline2,
      @NonNull ComponentGuidelineItemBinding guideline3, @NonNull ConstraintLayout main,
      @NonNull ComponentToolbarBinding toolbar, @NonNull AppCompatTextView tvSee) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.main = main;
    this.toolbar = toolbar;
    this.tvSee = tvSee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater, so bind always sees this layout's root; a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideLinesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnContinue;
      View btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      ComponentButtonBinding binding_btnContinue = ComponentButtonBinding.bind(btnContinue);

      id = R.id.guideline1;
      // Found as a plain View because it is the root of an included item layout; its children are
      // resolved by the nested bind below.
      View guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }
      // Errors from the nested bind are not caught here and pass straight to the caller.
      ComponentGuidelineItemBinding binding_guideline1 = ComponentGuidelineItemBinding.bind(guideline1);

      id = R.id.guideline2;
      View guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }
      ComponentGuidelineItemBinding binding_guideline2 = ComponentGuidelineItemBinding.bind(guideline2);

      id = R.id.guideline3;
      View guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }
      ComponentGuidelineItemBinding binding_guideline3 = ComponentGuidelineItemBinding.bind(guideline3);

      // The root is cast, not looked up, so a root of another type throws ClassCastException
      // instead of the missing-id message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ComponentToolbarBinding binding_toolbar = ComponentToolbarBinding.bind(toolbar);

      id = R.id.tvSee;
      AppCompatTextView tvSee = ViewBindings.findChildViewById(rootView, id);
      if (tvSee == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is passed as both rootView and main.
      return new ActivityGuideLinesBinding((ConstraintLayout) rootView, binding_btnContinue,
          binding_guideline1, binding_guideline2, binding_guideline3, main, binding_toolbar, tvSee);
    }
    // id holds the last id tried; for example, a missing guideline2 stops before guideline3 and
    // reports guideline2's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
