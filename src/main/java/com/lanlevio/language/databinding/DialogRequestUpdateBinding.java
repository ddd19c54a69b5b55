/*
 * Wraps the update prompt layout: a version TextView and three buttons under a LinearLayout root.
 * Inflating always ends in bind. bind resolves the ids in the order later, newAppVersion, skip,
 * updateBtn, and then either returns a complete binding or throws for the first id it cannot find.
 * Nothing else is stored, so one instance is tied to the single view tree it was bound to.
 */
package com.lanlevio.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlevio.language.R;

/**
 * Typed references to R.layout.dialog_request_update. bind checks every field for null before the
 * constructor runs.
 */
public final class DialogRequestUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button later;

  @NonNull
  public final TextView newAppVersion;

  @NonNull
  public final Button skip;

  @NonNull
  public final Button updateBtn;

  private DialogRequestUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button later,
      @NonNull TextView newAppVersion, @NonNull Button skip, @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.later = later;
    this.newAppVersion = newAppVersion;
    this.skip = skip;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root, which bind
    // needs. parent, if given, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.dialog_request_update, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestUpdateBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a break leaves the block it holds the id that
    // was not found.
    int id;
    missingId: {
      id = R.id.later;
      Button later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.newAppVersion;
      TextView newAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (newAppVersion == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new DialogRequestUpdateBinding((LinearLayout) rootView, later, newAppVersion, skip, updateBtn);
    }
    // getResourceName turns the int id into its package:type/name form for the message, e.g. a
    // missing skip button is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
