/*
 * Binds the accept-terms screen's views to typed fields so callers can reach them without their
 * own lookups. Callers either inflate the layout, optionally adding it to a parent, or pass an
 * already inflated root to bind. bind looks up each child by id and fails as soon as one is
 * absent. The resulting object holds only final references and does no further work, so its fields
 * stay fixed to the views found at bind time.
 */
package com.pelroria.gyraline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroria.gyraline.R;

public final class ActivityAcceptTermsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to ConstraintLayout, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button startButton;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final TextView termsLabelText;

  @NonNull
  public final TextView termsTextLink;

  @NonNull
  public final TextView welcomeBodyText;

  @NonNull
  public final TextView welcomeSubTitleText;

  @NonNull
  public final TextView welcomeTitleText;

  private ActivityAcceptTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button startButton, @NonNull CheckBox termsCheckBox,
      @NonNull TextView termsLabelText, @NonNull TextView termsTextLink,
      @NonNull TextView welcomeBodyText, @NonNull TextView welcomeSubTitleText,
      @NonNull TextView welcomeTitleText) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.termsCheckBox = termsCheckBox;
    this.termsLabelText = termsLabelText;
    this.termsTextLink = termsTextLink;
    this.welcomeBodyText = welcomeBodyText;
    this.welcomeSubTitleText = welcomeSubTitleText;
    this.welcomeTitleText = welcomeTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcceptTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcceptTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so inflate returns the layout's own
    // root rather than the parent. The root is then added by hand. With attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_accept_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcceptTermsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that could not be found.
    int id;
    // The lookups run in this fixed order. If termsCheckBox is absent, the break leaves id at
    // R.id.termsCheckBox and skips every later lookup, so only the first missing view is reported.
    missingId: {
      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.termsCheckBox;
      CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.termsLabelText;
      TextView termsLabelText = ViewBindings.findChildViewById(rootView, id);
      if (termsLabelText == null) {
        break missingId;
      }

      id = R.id.termsTextLink;
      TextView termsTextLink = ViewBindings.findChildViewById(rootView, id);
      if (termsTextLink == null) {
        break missingId;
      }

      id = R.id.welcomeBodyText;
      TextView welcomeBodyText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBodyText == null) {
        break missingId;
      }

      id = R.id.welcomeSubTitleText;
      TextView welcomeSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSubTitleText == null) {
        break missingId;
      }

      id = R.id.welcomeTitleText;
      TextView welcomeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitleText == null) {
        break missingId;
      }

      return new ActivityAcceptTermsBinding((ConstraintLayout) rootView, startButton, termsCheckBox,
          termsLabelText, termsTextLink, welcomeBodyText, welcomeSubTitleText, welcomeTitleText);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
