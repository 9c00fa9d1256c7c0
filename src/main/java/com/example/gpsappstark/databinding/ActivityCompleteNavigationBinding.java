/*
 * Binds the views of the activity_complete_navigation layout to typed, final fields, so callers
 * reach each widget without their own findViewById calls. Every instance is built through bind.
 * The inflate overloads first inflate the layout and may add it to a parent, then pass the root to
 * bind. bind looks up each of the 25 required children by id in a fixed order and calls the
 * private constructor only when all lookups succeed. The first absent id ends bind with a
 * NullPointerException that names that resource.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mapbox.maps.MapView;

public final class ActivityCompleteNavigationBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addInLayout;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ImageView bikeIcon;

  @NonNull
  public final ConstraintLayout bikeMainLayout;

  @NonNull
  public final TextView bikeText;

  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final ConstraintLayout carMainLayout;

  @NonNull
  public final TextView carText;

  @NonNull
  public final ConstraintLayout clMode;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView favouriteBtn;

  @NonNull
  public final ImageView homeBtn;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the Mapbox MapView, so callers can drive the map directly from this field; bind fails
   * if the view with this id is of another class.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView officeBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView recenterOriginal;

  @NonNull
  public final ConstraintLayout tripProgressCard;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Held as a plain View, so only the base View API is available here without a further cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView walText;

  @NonNull
  public final ImageView walkIcon;

  @NonNull
  public final ConstraintLayout walkMainLayout;

  private ActivityCompleteNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addInLayout, @NonNull LinearLayout bannerLayout,
      @NonNull ImageView bikeIcon, @NonNull ConstraintLayout bikeMainLayout,
      @NonNull TextView bikeText, @NonNull ImageView carIcon, @NonNull ConstraintLayout carMainLayout,
      @NonNull TextView carText, @NonNull ConstraintLayout clMode, @NonNull ConstraintLayout clTop,
      @NonNull ImageView favouriteBtn, @NonNull ImageView homeBtn, @NonNull ImageView ivBack,
      @NonNull MapView mapView, @NonNull ImageView officeBtn, @NonNull ProgressBar progressBar,
      @NonNull ImageView recenterOriginal, @NonNull ConstraintLayout tripProgressCard,
      @NonNull TextView tvDistance, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull View view, @NonNull TextView walText, @NonNull ImageView walkIcon,
      @NonNull ConstraintLayout walkMainLayout) {
    this.rootView = rootView;
    this.addInLayout = addInLayout;
    this.bannerLayout = bannerLayout;
    this.bikeIcon = bikeIcon;
    this.bikeMainLayout = bikeMainLayout;
    this.bikeText = bikeText;
    this.carIcon = carIcon;
    this.carMainLayout = carMainLayout;
    this.carText = carText;
    this.clMode = clMode;
    this.clTop = clTop;
    this.favouriteBtn = favouriteBtn;
    this.homeBtn = homeBtn;
    this.ivBack = ivBack;
    this.mapView = mapView;
    this.officeBtn = officeBtn;
    this.progressBar = progressBar;
    this.recenterOriginal = recenterOriginal;
    this.tripProgressCard = tripProgressCard;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.view = view;
    this.walText = walText;
    this.walkIcon = walkIcon;
    this.walkMainLayout = walkMainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that was passed to bind, not the parent it may have been added
    // to.
    return rootView;
  }

  @NonNull
  public static ActivityCompleteNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it returns the layout's own root rather than the
    // parent; a given parent still shapes the root's layout parameters, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_complete_navigation, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteNavigationBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // The labelled block acts as a single exit: each null lookup breaks out to the error path
    // below, and only a fall-through to the final return produces a binding. The label shares its
    // name with the String variable below, which Java allows because labels and variables live in
    // separate namespaces.
    missingId: {
      // Each step assigns id before its lookup, which lets the error path report the right name.
      // The order of steps decides which id is reported when several are absent; with both
      // banner_layout and mapView gone, the message names banner_layout.
      id = R.id.addInLayout;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself. Its generic result is cast on assignment, so a view of another class with this id
      // throws ClassCastException instead of returning null.
      LinearLayout addInLayout = ViewBindings.findChildViewById(rootView, id);
      if (addInLayout == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bike_icon;
      ImageView bikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (bikeIcon == null) {
        break missingId;
      }

      id = R.id.bikeMainLayout;
      ConstraintLayout bikeMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (bikeMainLayout == null) {
        break missingId;
      }

      id = R.id.bike_text;
      TextView bikeText = ViewBindings.findChildViewById(rootView, id);
      if (bikeText == null) {
        break missingId;
      }

      id = R.id.car_icon;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.carMainLayout;
      ConstraintLayout carMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (carMainLayout == null) {
        break missingId;
      }

      id = R.id.car_text;
      TextView carText = ViewBindings.findChildViewById(rootView, id);
      if (carText == null) {
        break missingId;
      }

      id = R.id.cl_mode;
      ConstraintLayout clMode = ViewBindings.findChildViewById(rootView, id);
      if (clMode == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.favourite_btn;
      ImageView favouriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favouriteBtn == null) {
        break missingId;
      }

      id = R.id.home_btn;
      ImageView homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.office_btn;
      ImageView officeBtn = ViewBindings.findChildViewById(rootView, id);
      if (officeBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recenterOriginal;
      ImageView recenterOriginal = ViewBindings.findChildViewById(rootView, id);
      if (recenterOriginal == null) {
        break missingId;
      }

      id = R.id.tripProgressCard;
      ConstraintLayout tripProgressCard = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressCard == null) {
        break missingId;
      }

      // tv_distance and tv_time are both required here, so a layout lacking either fails to bind.
      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wal_text;
      TextView walText = ViewBindings.findChildViewById(rootView, id);
      if (walText == null) {
        break missingId;
      }

      id = R.id.walk_icon;
      ImageView walkIcon = ViewBindings.findChildViewById(rootView, id);
      if (walkIcon == null) {
        break missingId;
      }

      id = R.id.walkMainLayout;
      ConstraintLayout walkMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkMainLayout == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the cast of rootView is checked only at run
      // time.
      return new ActivityCompleteNavigationBinding((ConstraintLayout) rootView, addInLayout,
          bannerLayout, bikeIcon, bikeMainLayout, bikeText, carIcon, carMainLayout, carText, clMode,
          clTop, favouriteBtn, homeBtn, ivBack, mapView, officeBtn, progressBar, recenterOriginal,
          tripProgressCard, tvDistance, tvName, tvTime, view, walText, walkIcon, walkMainLayout);
    }
    // Turns the numeric id left by the failed step into its full resource name, such as one ending
    // in id/banner_layout, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound object; the
    // message is the fixed prefix joined to that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
