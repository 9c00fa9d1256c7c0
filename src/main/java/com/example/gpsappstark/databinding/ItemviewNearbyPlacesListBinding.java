/*
 * Gives typed access to one row of the nearby-places list: its icon and its name text. A list
 * adapter can call inflate with the list as parent and false, so the row gets the list's layout
 * params while the list attaches it itself. bind can also wrap a row that was already inflated. It
 * either returns both views or throws, naming the first id it could not find.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;

/**
 * Binding for itemview_nearby_places_list: the row icon and name.
 */
public final class ItemviewNearbyPlacesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so the view with id iv inside the row must be that class or a subclass of
   * it.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvName;

  private ItemviewNearbyPlacesListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewNearbyPlacesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewNearbyPlacesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row layout params matched to the parent without adding
    // it. Only attachToParent true adds it here, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.itemview_nearby_places_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewNearbyPlacesListBinding bind(@NonNull View rootView) {
    int id;
    // iv is looked up before tv_name, so when both are missing the message names iv. Each failure
    // breaks out with id still set to its own id.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is reached only when both views exist. The row root must be a ConstraintLayout, or
      // this cast throws.
      return new ItemviewNearbyPlacesListBinding((ConstraintLayout) rootView, iv, tvName);
    }
    // The numeric id is converted to its resource name so the failure names the view the row
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
