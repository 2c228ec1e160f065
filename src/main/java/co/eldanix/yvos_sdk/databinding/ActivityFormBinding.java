/*
 * Binds the form screen's layout, a ConstraintLayout root holding two ComposeView hosts and a
 * WebView. inflate builds the activity_form tree and passes it to bind. bind resolves the three
 * ids in order and throws a NullPointerException naming the first one that is absent. The root has
 * no separate main field.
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

/**
 * Fields are final and assigned only by the private constructor after every lookup has passed.
 */
public final class ActivityFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView modalWindowView;

  @NonNull
  public final ComposeView progressIndicatorView;

  @NonNull
  public final WebView webViewVform;

  private ActivityFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView modalWindowView, @NonNull ComposeView progressIndicatorView,
      @NonNull WebView webViewVform) {
    this.rootView = rootView;
    this.modalWindowView = modalWindowView;
    this.progressIndicatorView = progressIndicatorView;
    this.webViewVform = webViewVform;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off and adds the root by hand, so bind works on the layout
    // root; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.modalWindowView;
      // A null result means the layout lacks this id; the break skips straight to the error
      // report.
      ComposeView modalWindowView = ViewBindings.findChildViewById(rootView, id);
      if (modalWindowView == null) {
        break missingId;
      }

      id = R.id.progressIndicatorView;
      ComposeView progressIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorView == null) {
        break missingId;
      }

      // Lookups stop at the first missing id, so a layout missing several views reports only the
      // earliest one in this order.
      id = R.id.webView_Vform;
      WebView webViewVform = ViewBindings.findChildViewById(rootView, id);
      if (webViewVform == null) {
        break missingId;
      }

      // The root cast is checked only here, after the three lookups succeed.
      return new ActivityFormBinding((ConstraintLayout) rootView, modalWindowView,
          progressIndicatorView, webViewVform);
    }
    // id is the value set before the failing lookup, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
