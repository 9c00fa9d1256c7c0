/*
 * Binds the onboarding page layout activity_onboarding_screen to typed fields. Callers either
 * inflate it or bind an existing view tree; both paths end in bind, which finds iv_main, next,
 * skip, tv and tv_1 below the root and passes them to the private constructor, or throws naming
 * the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;

/**
 * Binding for activity_onboarding_screen: the picture, the two texts and the next and skip buttons.
 */
public final class ActivityOnboardingScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final Button next;

  /**
   * Typed as TextView, unlike next, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView tv;

  /**
   * Comes from the id tv_1; the field name drops the underscore.
   */
  @NonNull
  public final TextView tv1;

  private ActivityOnboardingScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMain, @NonNull Button next, @NonNull TextView skip, @NonNull TextView tv,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.ivMain = ivMain;
    this.next = next;
    this.skip = skip;
    this.tv = tv;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is then added with parent.addView.
   */
  @NonNull
  public static ActivityOnboardingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id left at that view's resource id for the message below;
    // for example a missing skip is named even if tv and tv_1 are absent too.
    missingId: {
      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityOnboardingScreenBinding((ConstraintLayout) rootView, ivMain, next, skip,
          tv, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
