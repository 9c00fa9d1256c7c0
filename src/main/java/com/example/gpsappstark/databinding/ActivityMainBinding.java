/*
 * Gives typed, non-null references to the views of activity_main without findViewById. inflate
 * reads the layout and passes its root to bind; bind looks up each required id in turn inside a
 * labelled block and calls the private constructor only when all were found. The first lookup that
 * returns null breaks out with id still set, and that id becomes the name in the exception.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding for activity_main. The root DrawerLayout has the id my_drawer_layout, so it is also the
 * field myDrawerLayout; frame_layout, which hosts the fragments, is looked up by id instead.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as myDrawerLayout; kept private and reached through getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ConstraintLayout clDrive;

  @NonNull
  public final ConstraintLayout clNearby;

  @NonNull
  public final ImageView ivDrive;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNearby;

  @NonNull
  public final DrawerLayout myDrawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView tvDrive;

  @NonNull
  public final TextView tvGps;

  @NonNull
  public final TextView tvNearby;

  @NonNull
  public final TextView tvTop;

  /**
   * Called only from bind after every lookup succeeded, so no argument is null.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout bannerLayout,
      @NonNull ConstraintLayout clDrive, @NonNull ConstraintLayout clNearby,
      @NonNull ImageView ivDrive, @NonNull ImageView ivHome, @NonNull ImageView ivMenu,
      @NonNull ImageView ivNearby, @NonNull DrawerLayout myDrawerLayout,
      @NonNull NavigationView navigationView, @NonNull TextView tvDrive, @NonNull TextView tvGps,
      @NonNull TextView tvNearby, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.clDrive = clDrive;
    this.clNearby = clNearby;
    this.ivDrive = ivDrive;
    this.ivHome = ivHome;
    this.ivMenu = ivMenu;
    this.ivNearby = ivNearby;
    this.myDrawerLayout = myDrawerLayout;
    this.navigationView = navigationView;
    this.tvDrive = tvDrive;
    this.tvGps = tvGps;
    this.tvNearby = tvNearby;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout
    // parameters at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters; attaching is done by hand below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // After a break, holds the id of the view that was not found.
    int id;
    // Lookups run in this fixed order and stop at the first gap; with banner_layout and tv_top
    // both absent, the message names banner_layout.
    missingId: {
      id = R.id.banner_layout;
      // findChildViewById searches only below rootView, never rootView itself.
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.cl_drive;
      // The generic lookup is cast at this assignment, so a view of the wrong class under cl_drive
      // throws ClassCastException instead of taking the missing-view path.
      ConstraintLayout clDrive = ViewBindings.findChildViewById(rootView, id);
      if (clDrive == null) {
        break missingId;
      }

      id = R.id.cl_nearby;
      ConstraintLayout clNearby = ViewBindings.findChildViewById(rootView, id);
      if (clNearby == null) {
        break missingId;
      }

      id = R.id.iv_drive;
      ImageView ivDrive = ViewBindings.findChildViewById(rootView, id);
      if (ivDrive == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_nearby;
      ImageView ivNearby = ViewBindings.findChildViewById(rootView, id);
      if (ivNearby == null) {
        break missingId;
      }

      // The child lookup would not find the root, so the drawer is taken by cast; a root of
      // another type throws ClassCastException here.
      DrawerLayout myDrawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.tv_drive;
      TextView tvDrive = ViewBindings.findChildViewById(rootView, id);
      if (tvDrive == null) {
        break missingId;
      }

      id = R.id.tv_gps;
      TextView tvGps = ViewBindings.findChildViewById(rootView, id);
      if (tvGps == null) {
        break missingId;
      }

      id = R.id.tv_nearby;
      TextView tvNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvNearby == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, bannerLayout, clDrive, clNearby,
          ivDrive, ivHome, ivMenu, ivNearby, myDrawerLayout, navigationView, tvDrive, tvGps,
          tvNearby, tvTop);
    }
    // getResourceName returns the full package:type/entry form, which identifies the layout id
    // exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
