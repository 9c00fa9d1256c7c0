/*
 * Gives typed access to the drive-mode screen: the map, the speedometer, the time and distance
 * texts, the start button and the camera, settings and more icons. Both inflate overloads inflate
 * the layout and pass its root to bind, which can also wrap a root inflated elsewhere. bind
 * searches for eight views in a fixed order and stops at the first one it cannot find, throwing
 * with that view's resource name. Otherwise it builds the binding through the private constructor,
 * so every field is set exactly once and is never null.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;
import com.github.anastr.speedviewlib.SpeedView;
import com.mapbox.maps.MapView;

/**
 * Binding for fragment_drive_mode: the map, the speedometer, the time and distance texts, the start
 * button and the camera, settings and more icons.
 */
public final class FragmentDriveModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatButton, so the view with id btn_start must be that class or a subclass of
   * it.
   */
  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final MapView mapView;

  /**
   * Typed as SpeedView from the speedviewlib library. The view with id speedView must be an
   * instance of it, or bind fails with a ClassCastException.
   */
  @NonNull
  public final SpeedView speedView;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTime;

  private FragmentDriveModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnStart, @NonNull ImageView ivCamera, @NonNull ImageView ivMore,
      @NonNull ImageView ivSettings, @NonNull MapView mapView, @NonNull SpeedView speedView,
      @NonNull TextView tvDistance, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivCamera = ivCamera;
    this.ivMore = ivMore;
    this.ivSettings = ivSettings;
    this.mapView = mapView;
    this.speedView = speedView;
    this.tvDistance = tvDistance;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriveModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriveModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root be measured with the parent's layout params without
    // adding it. It is added only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_drive_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriveModeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches, and every failure jumps to the shared error path. For
    // example, if mapView and tv_time are both absent, the message names mapView, because it is
    // the fifth lookup and tv_time is the eighth.
    missingId: {
      id = R.id.btn_start;
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The generic lookup result is cast to MapView at this assignment. A view with this id of
      // another type throws a ClassCastException rather than being reported as missing.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.speedView;
      SpeedView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This is reached only after all eight views were found. The root is cast to
      // ConstraintLayout, which fails for any other root type.
      return new FragmentDriveModeBinding((ConstraintLayout) rootView, btnStart, ivCamera, ivMore,
          ivSettings, mapView, speedView, tvDistance, tvTime);
    }
    // id holds the first id that was not found, and it is resolved to its name so the message
    // points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
