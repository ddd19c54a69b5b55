/*
 * Binds the activity_translator layout to thirty-two public final view fields, so callers reach
 * its views without their own id lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both finish in bind, or pass an already inflated root straight to bind.
 * bind resolves thirty-one children by id in a fixed order and takes the root itself as the
 * remaining field. It then either fills the private constructor or throws a NullPointerException
 * naming the first id it could not find. The binding holds references only and changes no view
 * state.
 */
package com.lanlevio.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlevio.language.R;

public final class ActivityTranslatorBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adBlockText;

  @NonNull
  public final ImageView adSwitch;

  @NonNull
  public final FrameLayout bigAd;

  @NonNull
  public final FrameLayout bottomAd;

  @NonNull
  public final ImageView btnRemovePaste;

  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final ImageView bufferButton;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView etOutput;

  @NonNull
  public final ImageView fg;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgChangeLang;

  @NonNull
  public final ImageView ivConvert;

  @NonNull
  public final ImageView offline;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final ImageView photoButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View relFirstLang;

  @NonNull
  public final View relSecondLang;

  /**
   * Not found by id: bind casts the root into this field, so it can never be the view reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final ImageView rightSelect;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView slang;

  @NonNull
  public final ImageView speachIcon;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final View translateBack;

  @NonNull
  public final TextView txtFirstLang;

  @NonNull
  public final TextView txtSecondLang;

  @NonNull
  public final TextView txtflang;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Only stores references and checks nothing, so it relies on bind having rejected every null
   * first.
   */
  private ActivityTranslatorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adBlockText,
      @NonNull ImageView adSwitch, @NonNull FrameLayout bigAd, @NonNull FrameLayout bottomAd,
      @NonNull ImageView btnRemovePaste, @NonNull ImageView btnVoice, @NonNull ImageView bufferButton,
      @NonNull EditText etInput, @NonNull TextView etOutput, @NonNull ImageView fg,
      @NonNull ImageView imgBack, @NonNull ImageView imgChangeLang, @NonNull ImageView ivConvert,
      @NonNull ImageView offline, @NonNull TextView offlineText, @NonNull ImageView photoButton,
      @NonNull ProgressBar progressBar, @NonNull View relFirstLang, @NonNull View relSecondLang,
      @NonNull ConstraintLayout relativeLayout, @NonNull ImageView rightSelect,
      @NonNull ImageView shareIcon, @NonNull TextView slang, @NonNull ImageView speachIcon,
      @NonNull TextView textView42, @NonNull View translateBack, @NonNull TextView txtFirstLang,
      @NonNull TextView txtSecondLang, @NonNull TextView txtflang, @NonNull View view3,
      @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.adBlockText = adBlockText;
    this.adSwitch = adSwitch;
    this.bigAd = bigAd;
    this.bottomAd = bottomAd;
    this.btnRemovePaste = btnRemovePaste;
    this.btnVoice = btnVoice;
    this.bufferButton = bufferButton;
    this.etInput = etInput;
    this.etOutput = etOutput;
    this.fg = fg;
    this.imgBack = imgBack;
    this.imgChangeLang = imgChangeLang;
    this.ivConvert = ivConvert;
    this.offline = offline;
    this.offlineText = offlineText;
    this.photoButton = photoButton;
    this.progressBar = progressBar;
    this.relFirstLang = relFirstLang;
    this.relSecondLang = relSecondLang;
    this.relativeLayout = relativeLayout;
    this.rightSelect = rightSelect;
    this.shareIcon = shareIcon;
    this.slang = slang;
    this.speachIcon = speachIcon;
    this.textView42 = textView42;
    this.translateBack = translateBack;
    this.txtFirstLang = txtFirstLang;
    this.txtSecondLang = txtSecondLang;
    this.txtflang = txtflang;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Returns the layout's top view, the one a caller attaches to a window or parent; relativeLayout
   * refers to the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays unattached; the
   * caller places getRoot() itself.
   */
  @NonNull
  public static ActivityTranslatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params for the root.
    // Attachment stays false because the inflater would otherwise return the parent, and bind
    // would then search the wrong view; addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_translator, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the expected ids, whether fresh from inflate or already on
   * screen.
   */
  @NonNull
  public static ActivityTranslatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a null result breaks out with id naming that
    // view. Steps run in the order written: if both etInput and etOutput were absent, the message
    // would name etInput and etOutput would never be searched.
    missingId: {
      id = R.id.adBlockText;
      // findChildViewById is generic and the declared type fixes the cast, so a view with this id
      // but of another class raises ClassCastException rather than reaching the null check.
      TextView adBlockText = ViewBindings.findChildViewById(rootView, id);
      if (adBlockText == null) {
        break missingId;
      }

      id = R.id.adSwitch;
      ImageView adSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adSwitch == null) {
        break missingId;
      }

      id = R.id.bigAd;
      FrameLayout bigAd = ViewBindings.findChildViewById(rootView, id);
      if (bigAd == null) {
        break missingId;
      }

      id = R.id.bottomAd;
      FrameLayout bottomAd = ViewBindings.findChildViewById(rootView, id);
      if (bottomAd == null) {
        break missingId;
      }

      id = R.id.btnRemovePaste;
      ImageView btnRemovePaste = ViewBindings.findChildViewById(rootView, id);
      if (btnRemovePaste == null) {
        break missingId;
      }

      id = R.id.btnVoice;
      ImageView btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.bufferButton;
      ImageView bufferButton = ViewBindings.findChildViewById(rootView, id);
      if (bufferButton == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.etOutput;
      TextView etOutput = ViewBindings.findChildViewById(rootView, id);
      if (etOutput == null) {
        break missingId;
      }

      id = R.id.fg;
      ImageView fg = ViewBindings.findChildViewById(rootView, id);
      if (fg == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_change_lang;
      ImageView imgChangeLang = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeLang == null) {
        break missingId;
      }

      id = R.id.iv_convert;
      ImageView ivConvert = ViewBindings.findChildViewById(rootView, id);
      if (ivConvert == null) {
        break missingId;
      }

      id = R.id.offline;
      ImageView offline = ViewBindings.findChildViewById(rootView, id);
      if (offline == null) {
        break missingId;
      }

      id = R.id.offlineText;
      TextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      id = R.id.photoButton;
      ImageView photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rel_first_lang;
      View relFirstLang = ViewBindings.findChildViewById(rootView, id);
      if (relFirstLang == null) {
        break missingId;
      }

      id = R.id.rel_second_lang;
      View relSecondLang = ViewBindings.findChildViewById(rootView, id);
      if (relSecondLang == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this field needs no null check; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.rightSelect;
      ImageView rightSelect = ViewBindings.findChildViewById(rootView, id);
      if (rightSelect == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.slang;
      TextView slang = ViewBindings.findChildViewById(rootView, id);
      if (slang == null) {
        break missingId;
      }

      id = R.id.speachIcon;
      ImageView speachIcon = ViewBindings.findChildViewById(rootView, id);
      if (speachIcon == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.translateBack;
      View translateBack = ViewBindings.findChildViewById(rootView, id);
      if (translateBack == null) {
        break missingId;
      }

      id = R.id.txt_first_lang;
      TextView txtFirstLang = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstLang == null) {
        break missingId;
      }

      id = R.id.txt_second_lang;
      TextView txtSecondLang = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondLang == null) {
        break missingId;
      }

      id = R.id.txtflang;
      TextView txtflang = ViewBindings.findChildViewById(rootView, id);
      if (txtflang == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups found a view, so every argument is non-null and
      // no partly filled binding can be returned.
      return new ActivityTranslatorBinding((ConstraintLayout) rootView, adBlockText, adSwitch,
          bigAd, bottomAd, btnRemovePaste, btnVoice, bufferButton, etInput, etOutput, fg, imgBack,
          imgChangeLang, ivConvert, offline, offlineText, photoButton, progressBar, relFirstLang,
          relSecondLang, relativeLayout, rightSelect, shareIcon, slang, speachIcon, textView42,
          translateBack, txtFirstLang, txtSecondLang, txtflang, view3, view4, view5);
    }
    // getResourceName returns the full name, for example com.lanlevio.language:id/etInput, so the
    // message points at the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException carrying that name, never as a null
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
