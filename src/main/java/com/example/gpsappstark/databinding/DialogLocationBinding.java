/*
 * Gives typed access to the location dialog's card and its settings button. The inflate overloads
 * create the card layout and pass its root to bind, which can also wrap a root inflated elsewhere.
 * bind returns a binding only when the button is present and otherwise throws, naming its id.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;

/**
 * Binding for dialog_location: the button that opens the location settings.
 */
public final class DialogLocationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button settings;

  private DialogLocationBinding(@NonNull CardView rootView, @NonNull Button settings) {
    this.rootView = rootView;
    this.settings = settings;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the card take its layout params from the parent without being
    // attached to it. It is attached below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup sits in a labeled block so that a missing button skips the constructor and
    // goes straight to the error with id still set.
    missingId: {
      id = R.id.settings;
      Button settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The root must be a CardView here. Any other root type would throw a ClassCastException at
      // this cast.
      return new DialogLocationBinding((CardView) rootView, settings);
    }
    // The id is converted to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
