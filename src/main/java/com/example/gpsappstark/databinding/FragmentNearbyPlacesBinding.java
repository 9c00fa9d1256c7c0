/*
 * Gives typed access to the nearby-places screen's root and its RecyclerView. The inflate
 * overloads inflate the layout and pass its root to bind, and bind can also wrap an existing root.
 * bind returns a binding only when the list view is present and otherwise throws, naming the
 * missing id.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;

/**
 * Binding for fragment_nearby_places: the list of place categories.
 */
public final class FragmentNearbyPlacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private FragmentNearbyPlacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and false, the root gets matching layout params but stays detached. It is
    // attached only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_nearby_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyPlacesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing list skip the constructor and reach the error path with id
    // still set.
    missingId: {
      id = R.id.rv;
      // The result is cast to RecyclerView at this assignment, so a view of another class with
      // this id fails with a ClassCastException.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentNearbyPlacesBinding((ConstraintLayout) rootView, rv);
    }
    // The id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
