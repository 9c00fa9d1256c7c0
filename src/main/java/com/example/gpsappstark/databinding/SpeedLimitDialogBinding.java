/*
 * Inflates or wraps the speed limit dialog layout and keeps typed references to its card root,
 * button, header, limit text field and save layout. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order. It builds the holder only when all four children are
 * found, and otherwise throws an exception naming the first missing id.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;

public final class SpeedLimitDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button changelimit;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final EditText limitTv;

  @NonNull
  public final RelativeLayout saveEtLayout;

  private SpeedLimitDialogBinding(@NonNull CardView rootView, @NonNull Button changelimit,
      @NonNull RelativeLayout header, @NonNull EditText limitTv,
      @NonNull RelativeLayout saveEtLayout) {
    this.rootView = rootView;
    this.changelimit = changelimit;
    this.header = header;
    this.limitTv = limitTv;
    this.saveEtLayout = saveEtLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against a container and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root only when asked. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.speed_limit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedLimitDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.changelimit;
      Button changelimit = ViewBindings.findChildViewById(rootView, id);
      if (changelimit == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.limit_tv;
      EditText limitTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      id = R.id.save_et_layout;
      RelativeLayout saveEtLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveEtLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException.
      return new SpeedLimitDialogBinding((CardView) rootView, changelimit, header, limitTv,
          saveEtLayout);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
