/*
 * Gives typed access to the home screen's root, the home, office and favourite tiles with their
 * total texts, the microphone icon and a container with id constraintLayout2. The inflate
 * overloads create the layout and pass its root to bind, and bind can also wrap a root inflated
 * elsewhere. bind looks up eight views in order and returns a binding only if all are present;
 * otherwise it throws for the first id it could not find. Callers reach each view through its
 * final public field.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;

/**
 * Binding for fragment_home: the search bar with its microphone and the home, office and favourite
 * tiles with their counts.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view with id cl_fav must be that class or a subclass of it.
   * The same holds for cl_home and cl_office.
   */
  @NonNull
  public final ConstraintLayout clFav;

  @NonNull
  public final ConstraintLayout clHome;

  @NonNull
  public final ConstraintLayout clOffice;

  /**
   * The name follows the layout id constraintLayout2 exactly.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView microphone;

  @NonNull
  public final TextView tvFavTotal;

  @NonNull
  public final TextView tvHomeTotal;

  @NonNull
  public final TextView tvOfficeTotal;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFav,
      @NonNull ConstraintLayout clHome, @NonNull ConstraintLayout clOffice,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView microphone,
      @NonNull TextView tvFavTotal, @NonNull TextView tvHomeTotal,
      @NonNull TextView tvOfficeTotal) {
    this.rootView = rootView;
    this.clFav = clFav;
    this.clHome = clHome;
    this.clOffice = clOffice;
    this.constraintLayout2 = constraintLayout2;
    this.microphone = microphone;
    this.tvFavTotal = tvFavTotal;
    this.tvHomeTotal = tvHomeTotal;
    this.tvOfficeTotal = tvOfficeTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params here. The root is attached
    // afterwards when requested, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in the order they are declared, and each failure breaks out with id
    // still set. For example, if cl_office and tv_fav_total are both missing, the error names
    // cl_office, the third lookup, and the later ones are skipped.
    missingId: {
      id = R.id.cl_fav;
      // The lookup runs under rootView, and the result is cast to ConstraintLayout when it is
      // assigned. A view with this id of another class would throw a ClassCastException rather
      // than take the missing-id path.
      ConstraintLayout clFav = ViewBindings.findChildViewById(rootView, id);
      if (clFav == null) {
        break missingId;
      }

      id = R.id.cl_home;
      ConstraintLayout clHome = ViewBindings.findChildViewById(rootView, id);
      if (clHome == null) {
        break missingId;
      }

      id = R.id.cl_office;
      ConstraintLayout clOffice = ViewBindings.findChildViewById(rootView, id);
      if (clOffice == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.microphone;
      ImageView microphone = ViewBindings.findChildViewById(rootView, id);
      if (microphone == null) {
        break missingId;
      }

      id = R.id.tv_fav_total;
      TextView tvFavTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFavTotal == null) {
        break missingId;
      }

      id = R.id.tv_home_total;
      TextView tvHomeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTotal == null) {
        break missingId;
      }

      id = R.id.tv_office_total;
      TextView tvOfficeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeTotal == null) {
        break missingId;
      }

      // This is reached only when all eight lookups found a view. The root cast assumes a
      // ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, clFav, clHome, clOffice,
          constraintLayout2, microphone, tvFavTotal, tvHomeTotal, tvOfficeTotal);
    }
    // The stored id is turned into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
