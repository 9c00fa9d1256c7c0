/*
 * Gives the onboarding screen typed access to its pager, tabs, next button and ad views.
 * inflate(inflater) is inflate with no parent and no attaching; both lead to bind, which looks up
 * six ids below the root and builds the binding only when all are present. A layout lacking any of
 * them fails at once with a NullPointerException naming that id, not later at first use.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.gpsappstark.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_on_boarding: the pager with its tabs, the next button and the native ad
 * card.
 */
public final class ActivityOnBoardingBinding implements ViewBinding {
  /**
   * Set only from the cast in bind, so layouts with another root type cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adNative;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CardView nativeCard;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAds;

  @NonNull
  public final ViewPager viewPager;

  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adNative, @NonNull Button btnNext, @NonNull CardView nativeCard,
      @NonNull TabLayout tabLayout, @NonNull TextView tvAds, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adNative = adNative;
    this.btnNext = btnNext;
    this.nativeCard = nativeCard;
    this.tabLayout = tabLayout;
    this.tvAds = tvAds;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation and only on request; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // With tab_layout and view_pager both missing, the message names tab_layout, the earlier
    // lookup.
    missingId: {
      id = R.id.ad_native;
      FrameLayout adNative = ViewBindings.findChildViewById(rootView, id);
      if (adNative == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.native_card;
      // The generic lookup is cast at this assignment, so a view of another class under
      // native_card throws ClassCastException instead of taking the missing-view path.
      CardView nativeCard = ViewBindings.findChildViewById(rootView, id);
      if (nativeCard == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_ads;
      TextView tvAds = ViewBindings.findChildViewById(rootView, id);
      if (tvAds == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, adNative, btnNext,
          nativeCard, tabLayout, tvAds, viewPager);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
