/*
 * Binds the views of the activity_custom_navigation layout to typed, final fields along the same
 * inflate-then-bind path: inflate builds the view tree and may add it to a parent, then bind looks
 * up 22 required children by id in a fixed order. Its field set differs from
 * ActivityCompleteNavigationBinding: it has no tvDistance, tvTime or view, and recenterOriginal is
 * a TextView. An instance exists only after every lookup succeeded; the first absent id ends bind
 * with a NullPointerException naming that resource.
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

public final class ActivityCustomNavigationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot and cast to ConstraintLayout
   * inside bind.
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

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView officeBtn;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared as TextView; bind's lookup assigns to this type, so a view with this id of any other
   * class throws ClassCastException there.
   */
  @NonNull
  public final TextView recenterOriginal;

  @NonNull
  public final ConstraintLayout tripProgressCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView walText;

  @NonNull
  public final ImageView walkIcon;

  @NonNull
  public final ConstraintLayout walkMainLayout;

  /**
   * Private and reached only from bind after all lookups, so no field is ever null.
   */
  private ActivityCustomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addInLayout, @NonNull LinearLayout bannerLayout,
      @NonNull ImageView bikeIcon, @NonNull ConstraintLayout bikeMainLayout,
      @NonNull TextView bikeText, @NonNull ImageView carIcon, @NonNull ConstraintLayout carMainLayout,
      @NonNull TextView carText, @NonNull ConstraintLayout clMode, @NonNull ConstraintLayout clTop,
      @NonNull ImageView favouriteBtn, @NonNull ImageView homeBtn, @NonNull ImageView ivBack,
      @NonNull MapView mapView, @NonNull ImageView officeBtn, @NonNull ProgressBar progressBar,
      @NonNull TextView recenterOriginal, @NonNull ConstraintLayout tripProgressCard,
      @NonNull TextView tvName, @NonNull TextView walText, @NonNull ImageView walkIcon,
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
    this.tvName = tvName;
    this.walText = walText;
    this.walkIcon = walkIcon;
    this.walkMainLayout = walkMainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind, never the optional parent.
    return rootView;
  }

  @NonNull
  public static ActivityCustomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, which therefore returns the layout root
    // itself; a non-null parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_custom_navigation, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomNavigationBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id survives the break.
    int id;
    // Each lookup below either falls through to the next one or breaks to the error path after the
    // block; only the final return leaves the block normally.
    missingId: {
      // Setting id before the lookup matters for the error message. When addInLayout is present
      // but banner_layout is not, id equals R.id.banner_layout at the break, and the message names
      // that view.
      id = R.id.addInLayout;
      // Searches below rootView's children and returns null when nothing has this id; a match of
      // the wrong class fails at this assignment instead.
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
      TextView recenterOriginal = ViewBindings.findChildViewById(rootView, id);
      if (recenterOriginal == null) {
        break missingId;
      }

      id = R.id.tripProgressCard;
      ConstraintLayout tripProgressCard = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressCard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // All 22 references are non-null at this point; the cast fails if the root is not a
      // ConstraintLayout.
      return new ActivityCustomNavigationBinding((ConstraintLayout) rootView, addInLayout,
          bannerLayout, bikeIcon, bikeMainLayout, bikeText, carIcon, carMainLayout, carText, clMode,
          clTop, favouriteBtn, homeBtn, ivBack, mapView, officeBtn, progressBar, recenterOriginal,
          tripProgressCard, tvName, walText, walkIcon, walkMainLayout);
    }
    // Maps the numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than returning null, so callers never hold a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
