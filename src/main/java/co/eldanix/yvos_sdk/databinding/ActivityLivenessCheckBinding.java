/*
 * Binds the liveness-check layout's root ConstraintLayout and its four child views, three
 * ComposeViews and one WebView, to typed fields. Both inflate overloads end in bind, which looks
 * up each child by id and throws when the first one is absent. The constructor is private, so
 * callers get instances only through these static methods. Every field of a returned binding is
 * therefore non-null.
 */
package co.eldanix.yvos_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.eldanix.yvos_sdk.R;

public final class ActivityLivenessCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView loadingDialogView;

  @NonNull
  public final ComposeView modalWindowView;

  @NonNull
  public final ComposeView progressIndicatorView;

  @NonNull
  public final WebView webViewLiveness;

  private ActivityLivenessCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView loadingDialogView, @NonNull ComposeView modalWindowView,
      @NonNull ComposeView progressIndicatorView, @NonNull WebView webViewLiveness) {
    this.rootView = rootView;
    this.loadingDialogView = loadingDialogView;
    this.modalWindowView = modalWindowView;
    this.progressIndicatorView = progressIndicatorView;
    this.webViewLiveness = webViewLiveness;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivenessCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivenessCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false, so parent only supplies layout params.
    // Attaching happens separately through addView, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_liveness_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivenessCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup break out while id still holds the id that was not
    // found. This gives one shared throw path. Lookups run in field order, so the first missing
    // view is the one reported. For example, if modalWindowView is absent, id equals
    // R.id.modalWindowView and the message names that resource.
    missingId: {
      id = R.id.loadingDialogView;
      ComposeView loadingDialogView = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialogView == null) {
        break missingId;
      }

      id = R.id.modalWindowView;
      ComposeView modalWindowView = ViewBindings.findChildViewById(rootView, id);
      if (modalWindowView == null) {
        break missingId;
      }

      id = R.id.progressIndicatorView;
      ComposeView progressIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorView == null) {
        break missingId;
      }

      id = R.id.webView_liveness;
      WebView webViewLiveness = ViewBindings.findChildViewById(rootView, id);
      if (webViewLiveness == null) {
        break missingId;
      }

      // The root view itself is cast, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityLivenessCheckBinding((ConstraintLayout) rootView, loadingDialogView,
          modalWindowView, progressIndicatorView, webViewLiveness);
    }
    // getResourceName turns the numeric id into its resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
