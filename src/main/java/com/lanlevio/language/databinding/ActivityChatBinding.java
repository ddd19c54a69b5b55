/*
 * Holds typed references to the chat screen's views. inflate builds the layout and hands its root
 * to bind. bind finds each view by id and passes them all to the private constructor, so a
 * finished instance has no null field. A view that is not found stops bind at that id with a
 * NullPointerException naming the resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlevio.language.R;

/**
 * Typed references to the views of R.layout.activity_chat.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * The layout's root itself, cast to ConstraintLayout by bind rather than looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and is set once, from a lookup that bind has already checked for
   * null.
   */
  @NonNull
  public final ImageView authSp;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView firstLang;

  @NonNull
  public final TextView firstLang1;

  @NonNull
  public final ImageView imgChangeLang;

  @NonNull
  public final ImageView leftMic;

  @NonNull
  public final View leftSelect;

  @NonNull
  public final ImageView rightMic;

  @NonNull
  public final View rightSelect;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView secondLand;

  @NonNull
  public final TextView secondLand1;

  /**
   * Only bind calls this constructor, after every lookup has succeeded.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authSp,
      @NonNull ImageView backImage,
      @NonNull ImageView clearIcon,
      @NonNull TextView firstLang,
      @NonNull TextView firstLang1,
      @NonNull ImageView imgChangeLang,
      @NonNull ImageView leftMic,
      @NonNull View leftSelect,
      @NonNull ImageView rightMic,
      @NonNull View rightSelect,
      @NonNull RecyclerView rv,
      @NonNull TextView secondLand,
      @NonNull TextView secondLand1) {
    this.rootView = rootView;
    this.authSp = authSp;
    this.backImage = backImage;
    this.clearIcon = clearIcon;
    this.firstLang = firstLang;
    this.firstLang1 = firstLang1;
    this.imgChangeLang = imgChangeLang;
    this.leftMic = leftMic;
    this.leftSelect = leftSelect;
    this.rightMic = rightMic;
    this.rightSelect = rightSelect;
    this.rv = rv;
    this.secondLand = secondLand;
    this.secondLand1 = secondLand1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout parameters from a container.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that the root gets layout parameters
    // matching the parent. The root is then added separately, only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups search the descendants of rootView in field order, so when several views are
      // absent, the earliest in this order is reported.
      id = R.id.authSp;
      ImageView authSp = ViewBindings.findChildViewById(rootView, id);
      if (authSp == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.firstLang;
      TextView firstLang = ViewBindings.findChildViewById(rootView, id);
      if (firstLang == null) {
        break missingId;
      }

      id = R.id.firstLang1;
      TextView firstLang1 = ViewBindings.findChildViewById(rootView, id);
      if (firstLang1 == null) {
        break missingId;
      }

      id = R.id.img_change_lang;
      ImageView imgChangeLang = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeLang == null) {
        break missingId;
      }

      id = R.id.leftMic;
      ImageView leftMic = ViewBindings.findChildViewById(rootView, id);
      if (leftMic == null) {
        break missingId;
      }

      id = R.id.leftSelect;
      View leftSelect = ViewBindings.findChildViewById(rootView, id);
      if (leftSelect == null) {
        break missingId;
      }

      id = R.id.rightMic;
      ImageView rightMic = ViewBindings.findChildViewById(rootView, id);
      if (rightMic == null) {
        break missingId;
      }

      id = R.id.rightSelect;
      View rightSelect = ViewBindings.findChildViewById(rootView, id);
      if (rightSelect == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.secondLand;
      TextView secondLand = ViewBindings.findChildViewById(rootView, id);
      if (secondLand == null) {
        break missingId;
      }

      id = R.id.secondLand1;
      TextView secondLand1 = ViewBindings.findChildViewById(rootView, id);
      if (secondLand1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityChatBinding((ConstraintLayout) rootView, authSp, backImage, clearIcon,
          firstLang, firstLang1, imgChangeLang, leftMic, leftSelect, rightMic, rightSelect, rv,
          secondLand, secondLand1);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
