/*
 * Binds the child views of the aboutus_layout layout, whose root is a CardView, to typed final
 * fields: two text views, an image view and a button. Callers either inflate the layout through
 * one of the inflate methods or pass an already inflated root to bind. Both paths end in bind,
 * which looks up each child by id and builds the object only when all four are found. If any
 * lookup fails, bind throws an exception naming that view's id.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;

/**
 * A view binding class for the layout file {@code aboutus_layout.xml}.
 */
public final class AboutusLayoutBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; its child fields are only ever set by bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView appicon;

  @NonNull
  public final Button ok;

  /**
   * Private, so instances come only from bind, after every view has been checked to be non-null.
   */
  private AboutusLayoutBinding(@NonNull CardView rootView, @NonNull TextView appName,
      @NonNull TextView appVersion, @NonNull ImageView appicon, @NonNull Button ok) {
    this.rootView = rootView;
    this.appName = appName;
    this.appVersion = appVersion;
    this.appicon = appicon;
    this.ok = ok;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters on the XML root element are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that fit it, while attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.aboutus_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutusLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which skips the return below.
    missingId: {
      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.appicon;
      ImageView appicon = ViewBindings.findChildViewById(rootView, id);
      if (appicon == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException here.
      return new AboutusLayoutBinding((CardView) rootView, appName, appVersion, appicon, ok);
    }
    // getResourceName gives the full package:type/entry form of the id, which the exception
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
