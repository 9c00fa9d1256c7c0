/*
 * Binds activity_search to typed fields: the back icon, the query field and a Mapbox
 * SearchResultsView. inflate reads the layout and calls bind, which finds the three ids below the
 * root in the order iv_back, query_edit_text, search_results, and builds the binding only when all
 * are there; the first missing id is named in a NullPointerException.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;
import com.mapbox.search.ui.view.SearchResultsView;

/**
 * Binding for activity_search: the back icon, the query field and the results view.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText queryEditText;

  /**
   * A view of any other class under search_results throws ClassCastException at the lookup's
   * assignment in bind.
   */
  @NonNull
  public final SearchResultsView searchResults;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull EditText queryEditText, @NonNull SearchResultsView searchResults) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.queryEditText = queryEditText;
    this.searchResults = searchResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards, only when asked; true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.query_edit_text;
      EditText queryEditText = ViewBindings.findChildViewById(rootView, id);
      if (queryEditText == null) {
        break missingId;
      }

      id = R.id.search_results;
      SearchResultsView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, otherwise ClassCastException after all three lookups
      // succeeded.
      return new ActivitySearchBinding((ConstraintLayout) rootView, ivBack, queryEditText,
          searchResults);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
