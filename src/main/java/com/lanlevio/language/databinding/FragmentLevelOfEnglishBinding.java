/*
 * Binds the level-of-English layout, whose only required children are two ImageViews under a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind finds adSwitch
 * and then back, and constructs the binding only when both exist. Otherwise it throws with the
 * missing id's name.
 */
package com.lanlevio.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlevio.language.R;

/**
 * Typed references to R.layout.fragment_level_of_english: back and the ad switch.
 */
public final class FragmentLevelOfEnglishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adSwitch;

  @NonNull
  public final ImageView back;

  private FragmentLevelOfEnglishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adSwitch, @NonNull ImageView back) {
    this.rootView = rootView;
    this.adSwitch = adSwitch;
    this.back = back;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelOfEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and takes no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelOfEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; a given parent contributes
    // only layout parameters.
    View root = inflater.inflate(R.layout.fragment_level_of_english, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelOfEnglishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adSwitch;
      ImageView adSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adSwitch == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLevelOfEnglishBinding((ConstraintLayout) rootView, adSwitch, back);
    }
    // If adSwitch is missing, back is not searched, and the message names adSwitch's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
