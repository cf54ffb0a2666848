/*
 * Switches a frame between four screens chosen by the ViewState passed to setState: a loading
 * overlay, an empty overlay, an error overlay and a content view supplied by the caller. Each
 * overlay layout is inflated by the first state that needs it, checked for its required child IDs,
 * added as a child and kept in its field, so later calls only refresh its text and visibility.
 * showOnly then makes the chosen view visible and hides every other child. Click callbacks are
 * stored through the setters, and the empty and error buttons get listeners built with this view
 * when those overlays are inflated.
 */
package com.dalvivik.android.appanalyzer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.developertools.R;

import app.analyzer.adapter.ActionClickListener;

import clicks.ViewClickListener;

import app.state.ContentState;
import app.state.EmptyState;
import app.state.ErrorState;
import app.state.LoadingState;
import app.state.ViewState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A view that manages and displays different UI states (Loading, Error, Empty, Content) based on a
 * [ViewState].
 *
 * This class inflates and displays the appropriate layout for the given [ViewState], allowing a
 * custom content view to be set and user interactions like retry or report error to be handled.
 */
public final class StateView extends FrameLayout {
  /**
   * Created once from the constructor's context and reused for every lazy inflation of the three
   * overlays.
   */
  public final LayoutInflater inflater;

  // Content view, shown for ContentState
  public View contentView;

  // Overlay views (created lazily as needed)
  public ConstraintLayout loadingView;
  public ConstraintLayout errorView;
  public ConstraintLayout emptyView;

  /**
   * Retry and the empty action take no argument (Function0), while the report callback takes one
   * (Function1); each stays null until its setter runs.
   */
  public Function0 retryClickListener;
  public Function0 emptyActionClickListener;
  public Function1 reportErrorClickListener;

  /**
   * Android's layout inflation calls the (Context, AttributeSet) constructor when this view is
   * declared in XML.
   */
  public StateView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * Walks every child, not only the overlays, so the view to show must already be a child. If it
   * is not, or is null, equals never matches and all children end up GONE. Example: with the
   * content view and the loading view added, showOnly(loadingView) leaves the content GONE and the
   * loading view VISIBLE.
   */
  public void showOnly(final View viewToShow) {
    for (int i = 0; i < getChildCount(); i++) {
      final View child = getChildAt(i);
      child.setVisibility(child.equals(viewToShow) ? VISIBLE : GONE);
    }
  }

  /**
   * Only stores the reference and does not add the view, so the caller must have placed it inside
   * this frame for ContentState to display it.
   */
  public void setContentView(final View view) {
    contentView = view;
  }

  public void setOnEmptyActionClickListener(final Function0 onClickListener) {
    this.emptyActionClickListener = onClickListener;
  }

  public void setOnReportErrorClickListener(final Function1 onClickListener) {
    this.reportErrorClickListener = onClickListener;
  }

  public void setOnRetryClickListener(final Function0 retryClickListener) {
    this.retryClickListener = retryClickListener;
  }

  /** Sets the current [ViewState] for this view. */
  public void setState(final ViewState viewState) {
    // States are matched by type in this order, and each branch ends by showing exactly one view.
    if (viewState instanceof LoadingState) {
      if (loadingView == null) {
        // attachToRoot is false, so this frame only supplies layout params here; the overlay is
        // added below, and only after every ID check passes.
        final View inflatedView = inflater.inflate(R.layout.layout_state_loading, this, false);
        // Every required child view must be present in the inflated layout
        int missingId = R.id.progressIndicator;
        // Intrinsics.throwJavaNpe throws a NullPointerException naming the missing resource. A
        // layout without this ID is therefore never stored or added, and the next LoadingState
        // inflates it again.
        if ((CircularProgressIndicator) ViewBindings.findChildViewById(inflatedView, missingId) == null) {
          Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
          return;
        }
        missingId = R.id.textLoading;
        if ((MaterialTextView) ViewBindings.findChildViewById(inflatedView, missingId) == null) {
          Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
          return;
        }
        missingId = R.id.textLoadingSubtitle;
        if ((MaterialTextView) ViewBindings.findChildViewById(inflatedView, missingId) == null) {
          Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
          return;
        }
        // The layout's root is cast to ConstraintLayout, so a root of any other type fails here
        // with a ClassCastException.
        loadingView = (ConstraintLayout) inflatedView;
        addView(loadingView);
      }
      // Runs after addView, so a newly inflated overlay is already among the children that
      // showOnly walks.
      showOnly(loadingView);
    } else if (viewState instanceof ContentState) {
      // Nothing is inflated for content; this relies entirely on the view given to setContentView.
      showOnly(contentView);
    } else if (viewState instanceof EmptyState) {
      final EmptyState state = (EmptyState) viewState;
      if (emptyView == null) {
        final View inflatedView = inflater.inflate(R.layout.layout_state_empty, this, false);
        // Every required child view must be present in the inflated layout
        int missingId = R.id.buttonEmptyAction;
        // The button from this lookup is kept because its click listener is attached once the
        // whole layout has passed its checks.
        final Button actionButton = ViewBindings.findChildViewById(inflatedView, missingId);
        if (actionButton == null) {
          Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
          return;
        }
        missingId = R.id.imageEmpty;
        if ((ImageView) ViewBindings.findChildViewById(inflatedView, missingId) == null) {
          Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
          return;
        }
        missingId = R.id.textEmptySubtitle;
        if ((MaterialTextView) ViewBindings.findChildViewById(inflatedView, missingId) == null) {
          Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
          return;
        }
        missingId = R.id.textEmptyTitle;
        if ((MaterialTextView) ViewBindings.findChildViewById(inflatedView, missingId) == null) {
          Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
          return;
        }
        emptyView = (ConstraintLayout) inflatedView;
        addView(emptyView);
        // Attached only on first inflation; a reused overlay keeps this same listener.
        actionButton.setOnClickListener(new ViewClickListener(this, 0));
      }
      // Runs on every EmptyState, including reuse, so the title, subtitle and action label always
      // show the latest state. Each view is looked up by ID again and null-checked.
      if (emptyView != null) {
        final MaterialTextView titleView = emptyView.findViewById(R.id.textEmptyTitle);
        if (titleView != null) {
          titleView.setText(state.title);
        }
        final MaterialTextView subtitleView = emptyView.findViewById(R.id.textEmptySubtitle);
        if (subtitleView != null) {
          subtitleView.setText(state.subtitle);
        }
        final MaterialButton actionButton = emptyView.findViewById(R.id.buttonEmptyAction);
        if (actionButton != null) {
          actionButton.setText(state.actionLabel);
        }
      }
      showOnly(emptyView);
    } else if (viewState instanceof ErrorState) {
      final ErrorState state = (ErrorState) viewState;
      if (errorView == null) {
        // Inflated only on the first ErrorState. The retry listener is attached once, here; the
        // report listener is attached here and replaced on every later ErrorState.
        final View inflatedView = inflater.inflate(R.layout.layout_state_error, this, false);
        // Every required child view must be present in the inflated layout
        int missingId = R.id.buttonReportError;
        final Button reportErrorButton = ViewBindings.findChildViewById(inflatedView, missingId);
        if (reportErrorButton == null) {
          Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
          return;
        }
        missingId = R.id.buttonRetry;
        final Button retryButton = ViewBindings.findChildViewById(inflatedView, missingId);
        if (retryButton == null) {
          Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
          return;
        }
        missingId = R.id.cardError;
        if ((MaterialCardView) ViewBindings.findChildViewById(inflatedView, missingId) == null) {
          Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
          return;
        }
        missingId = R.id.linearLayoutButtons;
        if ((LinearLayout) ViewBindings.findChildViewById(inflatedView, missingId) == null) {
          Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
          return;
        }
        missingId = R.id.textErrorDetails;
        if ((MaterialTextView) ViewBindings.findChildViewById(inflatedView, missingId) == null) {
          Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
          return;
        }
        missingId = R.id.textErrorMessage;
        if ((MaterialTextView) ViewBindings.findChildViewById(inflatedView, missingId) == null) {
          Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
          return;
        }
        missingId = R.id.textErrorTitle;
        if ((MaterialTextView) ViewBindings.findChildViewById(inflatedView, missingId) == null) {
          Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
          return;
        }
        errorView = (ConstraintLayout) inflatedView;
        addView(errorView);
        retryButton.setOnClickListener(new ViewClickListener(this, 1));
        reportErrorButton.setOnClickListener(new ActionClickListener(11, this, state));
      }
      if (errorView != null) {
        final MaterialTextView titleView = errorView.findViewById(R.id.textErrorTitle);
        if (titleView != null) {
          // The title is fixed text; only the message and the details come from the state.
          titleView.setText("Failed to scan apps");
        }
        final MaterialTextView messageView = errorView.findViewById(R.id.textErrorMessage);
        if (messageView != null) {
          messageView.setText(state.message);
        }
        final MaterialTextView detailsView = errorView.findViewById(R.id.textErrorDetails);
        if (detailsView != null) {
          // A throwable without a message yields null, which TextView shows as empty text.
          detailsView.setText(state.throwable.getMessage());
        }

        // Visibility is set back to VISIBLE on each ErrorState, so the details and both buttons
        // appear whatever was done to them earlier.
        if (detailsView != null) {
          detailsView.setVisibility(VISIBLE);
        }
        final MaterialButton retryButton = errorView.findViewById(R.id.buttonRetry);
        if (retryButton != null) {
          retryButton.setVisibility(VISIBLE);
        }
        final MaterialButton reportErrorButton = errorView.findViewById(R.id.buttonReportError);
        if (reportErrorButton != null) {
          reportErrorButton.setVisibility(VISIBLE);
          // The new listener is bound to the current state, so a report click carries the error
          // now on screen rather than the one that first inflated the overlay.
          reportErrorButton.setOnClickListener(new ActionClickListener(11, this, state));
        }
      }

      showOnly(errorView);
    } else {
      // Reached for any other ViewState subtype and for null, since null fails every instanceof
      // test.
      throw new NoWhenBranchMatchedException();
    }
  }
}
