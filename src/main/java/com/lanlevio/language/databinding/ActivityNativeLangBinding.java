/*
 * Holds typed references to the native language screen: a title, a SearchView, a back image and
 * two RecyclerViews under a LinearLayout root. inflate creates the layout and passes its root to
 * bind. bind looks up each view by id and throws a NullPointerException naming the first one it
 * does not find.
 */
package com.lanlevio.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlevio.language.R;

/**
 * Typed references to R.layout.activity_native_lang.
 */
public final class ActivityNativeLangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseLang;

  @NonNull
  public final SearchView etSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rvAll;

  @NonNull
  public final RecyclerView rvLast;

  /**
   * Only bind calls this constructor, once all five lookups have returned non-null.
   */
  private ActivityNativeLangBinding(@NonNull LinearLayout rootView, @NonNull TextView chooseLang, @NonNull SearchView etSearch, @NonNull ImageView imgBack, @NonNull RecyclerView rvAll, @NonNull RecyclerView rvLast) {
    this.rootView = rootView;
    this.chooseLang = chooseLang;
    this.etSearch = etSearch;
    this.imgBack = imgBack;
    this.rvAll = rvAll;
    this.rvLast = rvLast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeLangBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeLangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters while attach is false, and the root is added to it
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_native_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeLangBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chooseLang;
      TextView chooseLang = ViewBindings.findChildViewById(rootView, id);
      if (chooseLang == null) {
        break missingId;
      }

      id = R.id.etSearch;
      SearchView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rvAll;
      RecyclerView rvAll = ViewBindings.findChildViewById(rootView, id);
      if (rvAll == null) {
        break missingId;
      }

      id = R.id.rvLast;
      RecyclerView rvLast = ViewBindings.findChildViewById(rootView, id);
      if (rvLast == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityNativeLangBinding((LinearLayout) rootView, chooseLang, etSearch, imgBack, rvAll, rvLast);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
