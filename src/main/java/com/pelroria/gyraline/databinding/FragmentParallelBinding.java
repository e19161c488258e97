/*
 * Declares typed fields for the parallel screen's views and a bindable view model slot, leaving
 * setViewModel to the concrete subclass. It has the same shape as the alignment binding, but has a
 * single lockBase button and a testDeviceButton instead of separate left and right lock buttons
 * and their extra labels. Every static factory ends in inflateInternal or bind with
 * R.layout.fragment_parallel and casts the result to this type. The non-deprecated overloads
 * supply DataBindingUtil's default component.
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

public abstract class FragmentParallelBinding extends ViewDataBinding {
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
  public final Button lockBase;

  @NonNull
  public final TextView notLevelLabel;

  @NonNull
  public final TextView overturnLabel;

  @NonNull
  public final TextView refreshLabel;

  @NonNull
  public final Button startOver;

  /**
   * A second floating action button alongside helpButton. Both have the same type, so only the
   * field name tells them apart.
   */
  @NonNull
  public final FloatingActionButton testDeviceButton;

  @Bindable
  protected GyralineViewModel mViewModel;

  /**
   * Views are assigned by position, so the subclass must pass them in exactly this parameter
   * order. _localFieldCount is forwarded to the base class.
   */
  protected FragmentParallelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View alignmentLine, View alignmentView, TextView angleReadout, View balanceLine,
      View dividerHorizontal, View dividerVertical, FloatingActionButton helpButton,
      TextView invalidBaseLabel, Button lockBase, TextView notLevelLabel, TextView overturnLabel,
      TextView refreshLabel, Button startOver, FloatingActionButton testDeviceButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alignmentLine = alignmentLine;
    this.alignmentView = alignmentView;
    this.angleReadout = angleReadout;
    this.balanceLine = balanceLine;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.helpButton = helpButton;
    this.invalidBaseLabel = invalidBaseLabel;
    this.lockBase = lockBase;
    this.notLevelLabel = notLevelLabel;
    this.overturnLabel = overturnLabel;
    this.refreshLabel = refreshLabel;
    this.startOver = startOver;
    this.testDeviceButton = testDeviceButton;
  }

  public abstract void setViewModel(@Nullable GyralineViewModel viewModel);

  @Nullable
  public GyralineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentParallelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentParallelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentParallelBinding>inflateInternal(inflater, R.layout.fragment_parallel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParallelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentParallelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentParallelBinding>inflateInternal(inflater, R.layout.fragment_parallel, null, false, component);
  }

  @NonNull
  public static FragmentParallelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentParallelBinding bind(@NonNull View view, @Nullable Object component) {
    // bind creates the binding registered for fragment_parallel over view. The cast depends on
    // that binding extending this class.
    return (FragmentParallelBinding)bind(component, view, R.layout.fragment_parallel);
  }
}
