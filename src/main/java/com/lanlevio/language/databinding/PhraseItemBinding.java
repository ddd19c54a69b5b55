/*
 * Binds the phrase row layout: an ImageView and two TextViews under a ConstraintLayout root.
 * inflate builds the row and passes it to bind. bind resolves mic, text and translate in that
 * order and constructs the binding only once all three are found. It throws at the first missing
 * id, so no binding with null fields can exist.
 */
package com.lanlevio.language.databinding;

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

import com.lanlevio.language.R;

/**
 * Typed references to R.layout.phrase_item: a phrase, its translation and the speak button.
 */
public final class PhraseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView translate;

  private PhraseItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mic,
      @NonNull TextView text, @NonNull TextView translate) {
    this.rootView = rootView;
    this.mic = mic;
    this.text = text;
    this.translate = translate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhraseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhraseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the value passed to bind is the row's own root. parent only
    // influences layout parameters.
    View root = inflater.inflate(R.layout.phrase_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhraseItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mic;
      ImageView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other types throw ClassCastException.
      return new PhraseItemBinding((ConstraintLayout) rootView, mic, text, translate);
    }
    // Example: with mic and text found but translate missing, both found views are dropped and the
    // message names translate's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
