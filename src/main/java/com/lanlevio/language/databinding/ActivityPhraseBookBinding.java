/*
 * Holds typed references to the phrase book screen's views. inflate builds the layout, and bind
 * then finds each view among the root's descendants in field order. bind returns an instance only
 * when all six are present; otherwise it throws a NullPointerException naming the first id that
 * was not found. The root is not looked up but cast, and getRoot returns it.
 */
package com.lanlevio.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlevio.language.R;

/**
 * Typed references to R.layout.activity_phrase_book: back, the two language fields and the
 * category list.
 */
public final class ActivityPhraseBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout relFirstLang2;

  @NonNull
  public final RelativeLayout relSecondLang2;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView txtFirstLang2;

  @NonNull
  public final TextView txtSecondLang2;

  /**
   * Reached only from bind, after each lookup has passed its null check.
   */
  private ActivityPhraseBookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout relFirstLang2, @NonNull RelativeLayout relSecondLang2,
      @NonNull RecyclerView rv, @NonNull TextView txtFirstLang2, @NonNull TextView txtSecondLang2) {
    this.rootView = rootView;
    this.back = back;
    this.relFirstLang2 = relFirstLang2;
    this.relSecondLang2 = relSecondLang2;
    this.rv = rv;
    this.txtFirstLang2 = txtFirstLang2;
    this.txtSecondLang2 = txtSecondLang2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhraseBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhraseBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false sizes the root for that parent. The root is
    // added only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phrase_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhraseBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id just tried, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.relFirstLang2;
      RelativeLayout relFirstLang2 = ViewBindings.findChildViewById(rootView, id);
      if (relFirstLang2 == null) {
        break missingId;
      }

      id = R.id.relSecondLang2;
      RelativeLayout relSecondLang2 = ViewBindings.findChildViewById(rootView, id);
      if (relSecondLang2 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.txtFirstLang2;
      TextView txtFirstLang2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstLang2 == null) {
        break missingId;
      }

      id = R.id.txtSecondLang2;
      TextView txtSecondLang2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondLang2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ActivityPhraseBookBinding((ConstraintLayout) rootView, back, relFirstLang2,
          relSecondLang2, rv, txtFirstLang2, txtSecondLang2);
    }
    // getResourceName expands the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
