/*
 * Binds twelve child views of the activity_add_your_location layout, whose root is a
 * ConstraintLayout, to typed final fields: buttons, images, text views, a progress bar, two inner
 * layouts and a map view. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the given parent, and then call bind. bind looks up the children one at a
 * time in a fixed order and constructs the binding only when all of them exist. Callers reach the
 * map through the mapView field directly, typed as the map library's MapView, with no cast needed.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;
import com.mapbox.maps.MapView;

/**
 * A view binding class for the layout file {@code activity_add_your_location.xml}.
 */
public final class ActivityAddYourLocationBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Field names are camel-case forms of the XML ids, so bottom_layout becomes bottomLayout and
   * iv_currentLocation becomes ivCurrentLocation.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final TextView drag;

  @NonNull
  public final ImageView ivCurrentLocation;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivView;

  /**
   * Typed as the map library's view class so callers can use its API without a cast.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvCurrentLoc;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * none of these views is null.
   */
  private ActivityAddYourLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull ConstraintLayout bottomLayout,
      @NonNull AppCompatButton btnDone, @NonNull TextView drag,
      @NonNull ImageView ivCurrentLocation, @NonNull ImageView ivEdit, @NonNull ImageView ivView,
      @NonNull MapView mapView, @NonNull ProgressBar progressBar, @NonNull TextView title,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvCurrentLoc) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomLayout = bottomLayout;
    this.btnDone = btnDone;
    this.drag = drag;
    this.ivCurrentLocation = ivCurrentLocation;
    this.ivEdit = ivEdit;
    this.ivView = ivView;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.title = title;
    this.topLayout = topLayout;
    this.tvCurrentLoc = tvCurrentLoc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddYourLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters on the XML root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddYourLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_add_your_location, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddYourLocationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in the order written, and the first null one breaks out with its id kept in id.
    // For example, if both btnDone and title are missing, the error names btnDone only.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.drag;
      TextView drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.iv_currentLocation;
      ImageView ivCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLocation == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_view;
      ImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The found view is cast to the declared variable type on assignment, so a view with this id
      // but a different class throws ClassCastException, not the missing-view error.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvCurrentLoc;
      TextView tvCurrentLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLoc == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityAddYourLocationBinding((ConstraintLayout) rootView, backBtn, bottomLayout,
          btnDone, drag, ivCurrentLocation, ivEdit, ivView, mapView, progressBar, title, topLayout,
          tvCurrentLoc);
    }
    // Reached only after a break; the id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource
    // name, not as a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
