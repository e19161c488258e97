/*
 * Base binding for fragment_upgrade. It holds the layout's single Button and the view model
 * variable, and offers the static inflate and bind entry points. The plain overloads forward to
 * the deprecated ones with DataBindingUtil's default component. Those overloads call
 * inflateInternal or bind with the layout id, and the data-binding mapper chooses the concrete
 * subclass from that id.
 */
package com.pelroria.gyraline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelroria.gyraline.GyralineViewModel;
import com.pelroria.gyraline.R;

/**
 * Abstract binding for the upgrade fragment layout. Its one view field is final and set once in
 * the constructor. Subclasses supply the view lookup and setViewModel.
 */
public abstract class FragmentUpgradeBinding extends ViewDataBinding {
  /**
   * The one id-tagged view in fragment_upgrade; the implementation fills it from slot 1.
   */
  @NonNull
  public final Button button;

  /**
   * Null until setViewModel is called on a subclass. getViewModel returns it as stored.
   */
  @Bindable
  protected GyralineViewModel mViewModel;

  protected FragmentUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    // _localFieldCount sets how many observable fields the base class tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  /**
   * Implementations assign mViewModel, as FragmentUpgradeBindingImpl does.
   */
  public abstract void setViewModel(@Nullable GyralineViewModel viewModel);

  @Nullable
  public GyralineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The overloads that take a component are
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated fragment_upgrade view to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentUpgradeBinding>inflateInternal(inflater, R.layout.fragment_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached, with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout is inflated detached and gets no parent layout params.
    return ViewDataBinding.<FragmentUpgradeBinding>inflateInternal(inflater, R.layout.fragment_upgrade, null, false, component);
  }

  @NonNull
  public static FragmentUpgradeBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_upgrade layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_upgrade, since the layout id selects
    // the binding class.
    return (FragmentUpgradeBinding)bind(component, view, R.layout.fragment_upgrade);
  }
}
