/*
 * Binds the document capture screen's layout to typed view fields. inflate builds the view tree
 * from the activity_document_capture layout, and bind looks up each required child by id and
 * passes them all to the private constructor. The root must be a ConstraintLayout. It is returned
 * by getRoot and also stored as main, so both refer to the same object. If any of the eight
 * children looked up by id is absent, bind throws a NullPointerException naming that resource, and
 * no binding is created.
 */
package co.eldanix.yvos_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.eldanix.yvos_sdk.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds only final view references taken once at bind time, so a caller either gets every view
 * non-null or gets an exception.
 */
public final class ActivityDocumentCaptureBinding implements ViewBinding {
  /**
   * The inflated root, which is the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView loadingDialogView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ComposeView modalWindowView;

  @NonNull
  public final AppCompatTextView powerText;

  @NonNull
  public final AppCompatTextView processingText;

  @NonNull
  public final ComposeView progressIndicatorView;

  @NonNull
  public final LinearProgressIndicator progressLoader;

  @NonNull
  public final WebView webViewDocumentCapture;

  private ActivityDocumentCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView loadingDialogView, @NonNull AppCompatImageView logo,
      @NonNull ConstraintLayout main, @NonNull ComposeView modalWindowView,
      @NonNull AppCompatTextView powerText, @NonNull AppCompatTextView processingText,
      @NonNull ComposeView progressIndicatorView, @NonNull LinearProgressIndicator progressLoader,
      @NonNull WebView webViewDocumentCapture) {
    this.rootView = rootView;
    this.loadingDialogView = loadingDialogView;
    this.logo = logo;
    this.main = main;
    this.modalWindowView = modalWindowView;
    this.powerText = powerText;
    this.processingText = processingText;
    this.progressIndicatorView = progressIndicatorView;
    this.progressLoader = progressLoader;
    this.webViewDocumentCapture = webViewDocumentCapture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards, so bind receives the layout's own
    // root rather than the parent; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_document_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentCaptureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.loadingDialogView;
      // findChildViewById searches rootView's descendants for the id; null means this layout has
      // no such view, and control jumps past the block.
      ComposeView loadingDialogView = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialogView == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // No lookup for main: the root itself is cast, so a root of another type fails here with a
      // ClassCastException, not the missing-id message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.modalWindowView;
      ComposeView modalWindowView = ViewBindings.findChildViewById(rootView, id);
      if (modalWindowView == null) {
        break missingId;
      }

      id = R.id.power_text;
      AppCompatTextView powerText = ViewBindings.findChildViewById(rootView, id);
      if (powerText == null) {
        break missingId;
      }

      id = R.id.processing_text;
      AppCompatTextView processingText = ViewBindings.findChildViewById(rootView, id);
      if (processingText == null) {
        break missingId;
      }

      id = R.id.progressIndicatorView;
      ComposeView progressIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorView == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      LinearProgressIndicator progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.webView_document_capture;
      WebView webViewDocumentCapture = ViewBindings.findChildViewById(rootView, id);
      if (webViewDocumentCapture == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root is passed twice, as rootView and as
      // main.
      return new ActivityDocumentCaptureBinding((ConstraintLayout) rootView, loadingDialogView, logo,
          main, modalWindowView, powerText, processingText, progressIndicatorView, progressLoader,
          webViewDocumentCapture);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // failed; for example, a layout without progress_loader yields a message ending in that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
