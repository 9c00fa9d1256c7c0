/*
 * Binds the nine required child views of the activity_location_point layout to typed, final
 * fields. These include the map view, two AppCompatButtons, and several text and image views. As
 * in the other bindings, inflate builds the tree and may add it to a parent before passing the
 * root to bind. bind looks each id up in order and either builds the instance or throws a
 * NullPointerException for the first absent id.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;
import com.mapbox.maps.MapView;

public final class ActivityLocationPointBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ConstraintLayout bottomCl;

  /**
   * Typed as AppCompatButton, so the view with this id must be that class or a subclass, or bind's
   * assignment throws.
   */
  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final MapView mapView;

  /**
   * Plain View, exposing only the base View API.
   */
  @NonNull
  public final View view;

  /**
   * Private: only bind creates instances, after all nine lookups returned non-null.
   */
  private ActivityLocationPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull ConstraintLayout bottomCl,
      @NonNull AppCompatButton btnShare, @NonNull AppCompatButton btnStart, @NonNull TextView desTv,
      @NonNull ImageView locationIv, @NonNull TextView locationName, @NonNull MapView mapView,
      @NonNull View view) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bottomCl = bottomCl;
    this.btnShare = btnShare;
    this.btnStart = btnStart;
    this.desTv = desTv;
    this.locationIv = locationIv;
    this.locationName = locationName;
    this.mapView = mapView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root; attachment, if
    // requested, happens on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_location_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPointBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block giving one error exit: every null lookup breaks to the code after it, with id
    // holding the id that failed.
    missingId: {
      // Lookups run in a fixed order, so if both bottom_cl and des_tv are absent the message names
      // bottom_cl, the earlier one.
      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_start;
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.des_tv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.location_iv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root cast fails if it is not a
      // ConstraintLayout.
      return new ActivityLocationPointBinding((ConstraintLayout) rootView, bannerLayout, bottomCl,
          btnShare, btnStart, desTv, locationIv, locationName, mapView, view);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
