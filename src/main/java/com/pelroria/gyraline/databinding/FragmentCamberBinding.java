/*
 * Declares typed fields for the camber screen's views, including a Material Slider and a
 * ConstraintLayout Guideline, plus a bindable view model slot that the concrete subclass sets.
 * Each static factory resolves to ViewDataBinding's inflateInternal or bind for
 * R.layout.fragment_camber and casts the result to this type. The shorter overloads fill in
 * DataBindingUtil's default component. The deprecated ones are for callers that pass their own
 * component. Fields are assigned once in the constructor from views the subclass has already
 * located.
 */
package com.pelroria.gyraline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.pelroria.gyraline.GyralineViewModel;
import com.pelroria.gyraline.R;

public abstract class FragmentCamberBinding extends ViewDataBinding {
  @NonNull
  public final TextView accuracyLabel;

  @NonNull
  public final View alignmentView;

  @NonNull
  public final View balanceLine;

  @NonNull
  public final TextView camberAngleLabel;

  @NonNull
  public final Slider camberCaptureRate;

  @NonNull
  public final View dividerVertical;

  /**
   * Guideline is a layout helper with no drawn content, so this field is only a reference for
   * positioning.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FloatingActionButton helpButton;

  @NonNull
  public final Button lockButton;

  @NonNull
  public final TextView sideLevelLabel;

  @NonNull
  public final View sliderView;

  @NonNull
  public final TextView speedLabel;

  @NonNull
  public final TextView textCamber;

  /**
   * Null until setViewModel runs; getViewModel simply returns it.
   */
  @Bindable
  protected GyralineViewModel mViewModel;

  /**
   * Each view argument is assigned to the field of the same name, so subclasses must pass them in
   * this order. _localFieldCount goes to the base class unchanged.
   */
  protected FragmentCamberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accuracyLabel, View alignmentView, View balanceLine, TextView camberAngleLabel,
      Slider camberCaptureRate, View dividerVertical, Guideline guideline,
      FloatingActionButton helpButton, Button lockButton, TextView sideLevelLabel, View sliderView,
      TextView speedLabel, TextView textCamber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyLabel = accuracyLabel;
    this.alignmentView = alignmentView;
    this.balanceLine = balanceLine;
    this.camberAngleLabel = camberAngleLabel;
    this.camberCaptureRate = camberCaptureRate;
    this.dividerVertical = dividerVertical;
    this.guideline = guideline;
    this.helpButton = helpButton;
    this.lockButton = lockButton;
    this.sideLevelLabel = sideLevelLabel;
    this.sliderView = sliderView;
    this.speedLabel = speedLabel;
    this.textCamber = textCamber;
  }

  public abstract void setViewModel(@Nullable GyralineViewModel viewModel);

  @Nullable
  public GyralineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCamberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCamberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCamberBinding>inflateInternal(inflater, R.layout.fragment_camber, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCamberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the same default component as the other
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCamberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCamberBinding>inflateInternal(inflater, R.layout.fragment_camber, null, false, component);
  }

  @NonNull
  public static FragmentCamberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCamberBinding bind(@NonNull View view, @Nullable Object component) {
    // bind builds the binding registered for fragment_camber over the given view. The cast relies
    // on that binding being a subclass of this one.
    return (FragmentCamberBinding)bind(component, view, R.layout.fragment_camber);
  }
}
