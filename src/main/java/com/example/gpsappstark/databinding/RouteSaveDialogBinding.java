/*
 * Gives typed access to the route-save dialog's card, its name input and its save and cancel
 * buttons. The inflate overloads create the card and pass its root to bind, and bind can also wrap
 * a root inflated elsewhere. bind checks cancel, save and then save_et, and either returns a
 * binding holding all three or throws, naming the first one that is missing.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;

/**
 * Binding for route_save_dialog: the route name field and the save and cancel buttons.
 */
public final class RouteSaveDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button save;

  /**
   * Typed as EditText, so the view with id save_et must be that class or a subclass of it.
   */
  @NonNull
  public final EditText saveEt;

  private RouteSaveDialogBinding(@NonNull CardView rootView, @NonNull Button cancel,
      @NonNull Button save, @NonNull EditText saveEt) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.save = save;
    this.saveEt = saveEt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteSaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteSaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the card its layout params while the card stays unattached. It is added
    // here only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.route_save_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteSaveDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out with id set to the id it searched for. For example, if save
    // and save_et are both absent, cancel is found, save fails second and the message names save.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_et;
      EditText saveEt = ViewBindings.findChildViewById(rootView, id);
      if (saveEt == null) {
        break missingId;
      }

      // This is reached only when all three views are present. The root must be a CardView, or
      // this cast throws.
      return new RouteSaveDialogBinding((CardView) rootView, cancel, save, saveEt);
    }
    // The numeric id is turned into its resource name so the failure message points to the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
