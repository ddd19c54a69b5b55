/*
 * Gives typed access to the scan dialog's ImageView and a plain View, both under a FrameLayout
 * root. inflate creates the tree and hands it to bind. bind looks up image, then lineAnim, and
 * builds the binding only if both are found.
 */
package com.lanlevio.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlevio.language.R;

/**
 * Typed references to R.layout.dialog_scan.
 */
public final class DialogScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View lineAnim;

  private DialogScanBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull View lineAnim) {
    this.rootView = rootView;
    this.image = image;
    this.lineAnim = lineAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached by the inflater, so the FrameLayout root is what reaches bind.
    View root = inflater.inflate(R.layout.dialog_scan, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lineAnim;
      View lineAnim = ViewBindings.findChildViewById(rootView, id);
      if (lineAnim == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, or ClassCastException follows.
      return new DialogScanBinding((FrameLayout) rootView, image, lineAnim);
    }
    // When image is missing, lineAnim is never looked up and the message names image's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
