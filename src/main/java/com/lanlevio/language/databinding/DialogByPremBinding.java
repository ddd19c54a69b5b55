/*
 * Exposes the button, close icon and text of the dialog_by_prem layout, all under a LinearLayout
 * root. The inflate overloads create the view tree and pass it to bind. bind runs its lookups in
 * the order byButton, close, payText and stops at the first one it cannot find.
 */
package com.lanlevio.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlevio.language.R;

/**
 * Typed references to the views of R.layout.dialog_by_prem. Only bind creates instances, and it
 * checks every listed id first, so each field is non-null once the object exists.
 */
public final class DialogByPremBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button byButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView payText;

  private DialogByPremBinding(@NonNull LinearLayout rootView, @NonNull Button byButton,
      @NonNull ImageView close, @NonNull TextView payText) {
    this.rootView = rootView;
    this.byButton = byButton;
    this.close = close;
    this.payText = payText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogByPremBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root takes no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogByPremBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step, so the returned view is the dialog_by_prem root itself
    // even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_by_prem, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogByPremBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.byButton;
      Button byButton = ViewBindings.findChildViewById(rootView, id);
      if (byButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.payText;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new DialogByPremBinding((LinearLayout) rootView, byButton, close, payText);
    }
    // If close is missing, the byButton already found is dropped and the message names close's id;
    // payText is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
