/*
 * Collects the nine views of activity_permissions into one object whose fields are never null.
 * inflate turns the layout into views and bind resolves every id below the root, so a binding
 * exists only when the layout has all nine. A missing view stops bind at that lookup and raises a
 * NullPointerException with its resource name; later ids are not checked.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;

/**
 * Binding for activity_permissions: an arrow and a description per permission, the notification
 * row, the start button and its progress bar.
 */
public final class ActivityPermissionsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and searched for every other view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLetsGo;

  @NonNull
  public final LinearLayout layoutNotification;

  @NonNull
  public final TextView locationDesTV;

  @NonNull
  public final ImageView locationIVDown;

  @NonNull
  public final TextView notificationDesTV;

  @NonNull
  public final ImageView notificationIVDown;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView storageDesTV;

  @NonNull
  public final ImageView storageIVDown;

  /**
   * Arguments follow the order of the lookups in bind; every one is required.
   */
  private ActivityPermissionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLetsGo,
      @NonNull LinearLayout layoutNotification, @NonNull TextView locationDesTV,
      @NonNull ImageView locationIVDown, @NonNull TextView notificationDesTV,
      @NonNull ImageView notificationIVDown, @NonNull ProgressBar progressBar,
      @NonNull TextView storageDesTV, @NonNull ImageView storageIVDown) {
    this.rootView = rootView;
    this.btnLetsGo = btnLetsGo;
    this.layoutNotification = layoutNotification;
    this.locationDesTV = locationDesTV;
    this.locationIVDown = locationIVDown;
    this.notificationDesTV = notificationDesTV;
    this.notificationIVDown = notificationIVDown;
    this.progressBar = progressBar;
    this.storageDesTV = storageDesTV;
    this.storageIVDown = storageIVDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only lends layout parameters; the root is
    // added afterwards, only when asked, and a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by id, from btn_lets_go to storage_IV_down, and the first absent
    // one is reported.
    missingId: {
      id = R.id.btn_lets_go;
      Button btnLetsGo = ViewBindings.findChildViewById(rootView, id);
      if (btnLetsGo == null) {
        break missingId;
      }

      id = R.id.layout_notification;
      LinearLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      // Ids here mix cases, as in locationDes_TV; the field drops the underscores, giving
      // locationDesTV. A view of another class under this id throws ClassCastException at this
      // assignment.
      id = R.id.locationDes_TV;
      TextView locationDesTV = ViewBindings.findChildViewById(rootView, id);
      if (locationDesTV == null) {
        break missingId;
      }

      id = R.id.location_IV_down;
      ImageView locationIVDown = ViewBindings.findChildViewById(rootView, id);
      if (locationIVDown == null) {
        break missingId;
      }

      id = R.id.notificationDes_TV;
      TextView notificationDesTV = ViewBindings.findChildViewById(rootView, id);
      if (notificationDesTV == null) {
        break missingId;
      }

      id = R.id.notification_IV_down;
      ImageView notificationIVDown = ViewBindings.findChildViewById(rootView, id);
      if (notificationIVDown == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.storageDes_TV;
      TextView storageDesTV = ViewBindings.findChildViewById(rootView, id);
      if (storageDesTV == null) {
        break missingId;
      }

      id = R.id.storage_IV_down;
      ImageView storageIVDown = ViewBindings.findChildViewById(rootView, id);
      if (storageIVDown == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, otherwise ClassCastException after all nine
      // lookups succeeded.
      return new ActivityPermissionsBinding((ConstraintLayout) rootView, btnLetsGo,
          layoutNotification, locationDesTV, locationIVDown, notificationDesTV, notificationIVDown,
          progressBar, storageDesTV, storageIVDown);
    }
    // Reached only by a break, so id is always the id whose lookup returned null; getResourceName
    // gives its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
