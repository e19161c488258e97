/*
 * Declares typed view fields and a view model slot for the alignment screen's data-binding layout,
 * while the concrete subclass supplies setViewModel and the binding logic. Every static factory
 * ends in ViewDataBinding's inflateInternal or bind with R.layout.fragment_alignment. These
 * resolve the concrete binding for that layout, which is returned cast to this type. The
 * non-deprecated overloads pass DataBindingUtil's default component, so callers choose only the
 * inflater, the parent and whether to attach. Subclass constructors pass in views already found in
 * the layout, so the fields are set once and never change.
 */
package com.pelroria.gyraline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelroria.gyraline.GyralineViewModel;
import com.pelroria.gyraline.R;

public abstract class FragmentAlignmentBinding extends ViewDataBinding {
  @NonNull
  public final View alignmentLine;

  @NonNull
  public final View alignmentView;

  @NonNull
  public final TextView angleReadout;

  @NonNull
  public final View balanceLine;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final FloatingActionButton helpButton;

  @NonNull
  public final TextView invalidBaseLabel;

  @NonNull
  public final Button lockLeftBase;

  @NonNull
  public final Button lockRightBase;

  @NonNull
  public final TextView maxAngleDeviationLabel;

  @NonNull
  public final TextView notLevelLabel;

  @NonNull
  public final TextView overturnLabel;

  @NonNull
  public final TextView refreshLabel;

  @NonNull
  public final Button startOver;

  @NonNull
  public final TextView startOverLabel;

  @Bindable
  protected GyralineViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments are assigned by position, so they must arrive in this parameter order.
   */
  protected FragmentAlignmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View alignmentLine, View alignmentView, TextView angleReadout, View balanceLine,
      View dividerHorizontal, View dividerVertical, FloatingActionButton helpButton,
      TextView invalidBaseLabel, Button lockLeftBase, Button lockRightBase,
      TextView maxAngleDeviationLabel, TextView notLevelLabel, TextView overturnLabel,
      TextView refreshLabel, Button startOver, TextView startOverLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alignmentLine = alignmentLine;
    this.alignmentView = alignmentView;
    this.angleReadout = angleReadout;
    this.balanceLine = balanceLine;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.helpButton = helpButton;
    this.invalidBaseLabel = invalidBaseLabel;
    this.lockLeftBase = lockLeftBase;
    this.lockRightBase = lockRightBase;
    this.maxAngleDeviationLabel = maxAngleDeviationLabel;
    this.notLevelLabel = notLevelLabel;
    this.overturnLabel = overturnLabel;
    this.refreshLabel = refreshLabel;
    this.startOver = startOver;
    this.startOverLabel = startOverLabel;
  }

  public abstract void setViewModel(@Nullable GyralineViewModel viewModel);

  @Nullable
  public GyralineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAlignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the deprecated overload with the default component. With attachToRoot true, the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAlignmentBinding>inflateInternal(inflater, R.layout.fragment_alignment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach.
    return ViewDataBinding.<FragmentAlignmentBinding>inflateInternal(inflater, R.layout.fragment_alignment, null, false, component);
  }

  @NonNull
  public static FragmentAlignmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlignmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding class for fragment_alignment and builds it over view. The cast
    // assumes that class extends this one.
    return (FragmentAlignmentBinding)bind(component, view, R.layout.fragment_alignment);
  }
}
