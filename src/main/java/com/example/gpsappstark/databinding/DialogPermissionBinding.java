/*
 * Gives typed access to the permission dialog's card and its allow and skip texts. The inflate
 * overloads create the card and pass its root to bind, and bind can also wrap an existing root.
 * bind looks up tv_allow and then tv_skip, and either returns a binding holding both or throws for
 * the first one that is missing.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;

/**
 * Binding for dialog_permission: the allow and skip choices.
 */
public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvSkip;

  private DialogPermissionBinding(@NonNull CardView rootView, @NonNull TextView tvAllow,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.tvAllow = tvAllow;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout params for the card. Attaching is done
    // separately and only when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves the block with id set to the id it searched for. If both views
    // are missing, the message names tv_allow, because tv_skip is never looked up.
    missingId: {
      id = R.id.tv_allow;
      TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // This is reached only when both texts were found. The root is cast to CardView, which
      // throws for any other root type.
      return new DialogPermissionBinding((CardView) rootView, tvAllow, tvSkip);
    }
    // The stored id is resolved to its resource name to make the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
