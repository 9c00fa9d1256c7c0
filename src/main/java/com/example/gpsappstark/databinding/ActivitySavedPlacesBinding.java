/*
 * Provides the views of activity_saved_places as typed fields, built only when every one is
 * present. inflate inflates the layout, detached unless a parent and attachToParent true are
 * given, then calls bind; bind searches below the root for six ids and hands them to the private
 * constructor, or raises a NullPointerException naming the first id that was absent.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;

/**
 * Binding for activity_saved_places: the top bar, the list, its empty label and the banner slot.
 */
public final class ActivitySavedPlacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * From noitem_tv; required like the rest, so a layout without this label cannot be bound.
   */
  @NonNull
  public final TextView noitemTv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvType;

  private ActivitySavedPlacesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull LinearLayout bannerLayout, @NonNull ImageView ivBack, @NonNull TextView noitemTv,
      @NonNull RecyclerView rv, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.add = add;
    this.bannerLayout = bannerLayout;
    this.ivBack = ivBack;
    this.noitemTv = noitemTv;
    this.rv = rv;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_saved_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedPlacesBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in id order: add, banner_layout, iv_back, noitem_tv, rv, tv_type; with rv and
    // tv_type both missing, rv is reported.
    missingId: {
      id = R.id.add;
      // A view of another class under this id fails with ClassCastException at the assignment, not
      // through the missing-view path.
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.noitem_tv;
      TextView noitemTv = ViewBindings.findChildViewById(rootView, id);
      if (noitemTv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException here.
      return new ActivitySavedPlacesBinding((ConstraintLayout) rootView, add, bannerLayout, ivBack,
          noitemTv, rv, tvType);
    }
    // id still holds the failed lookup's id, since each break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
