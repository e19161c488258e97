/*
 * Base binding for fragment_test_device. It holds ten final view references and the view model
 * variable, and offers the static inflate and bind entry points. The plain overloads forward to
 * the deprecated ones with DataBindingUtil's default component. Those overloads call
 * inflateInternal or bind with the layout id, and the data-binding mapper picks the concrete
 * subclass from that id. The view fields are public and never reassigned, so callers read them
 * directly after inflation.
 */
package com.pelroria.gyraline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.pelroria.gyraline.GyralineViewModel;
import com.pelroria.gyraline.R;

/**
 * Abstract binding for the device test fragment layout. The view fields are final and set once in
 * the constructor. Subclasses supply the view lookup and setViewModel.
 */
public abstract class FragmentTestDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badImage;

  @NonNull
  public final View balanceDot;

  @NonNull
  public final View balanceRing;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView deviceTestSubtitle;

  @NonNull
  public final TextView deviceTestText;

  @NonNull
  public final ImageView goodImage;

  @NonNull
  public final Button retest;

  @NonNull
  public final Button startStopTest;

  /**
   * This is a Media3 player view. This class only stores it; nothing here starts or releases
   * playback.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Null until setViewModel is called on a subclass. getViewModel returns it as stored.
   */
  @Bindable
  protected GyralineViewModel mViewModel;

  /**
   * Views are taken in alphabetical order of field name, and subclasses pass their slots in this
   * order. Renaming or adding a view therefore changes every subclass call.
   */
  protected FragmentTestDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badImage, View balanceDot, View balanceRing, Button close,
      TextView deviceTestSubtitle, TextView deviceTestText, ImageView goodImage, Button retest,
      Button startStopTest, PlayerView videoView) {
    // _localFieldCount sets how many observable fields the base class tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.badImage = badImage;
    this.balanceDot = balanceDot;
    this.balanceRing = balanceRing;
    this.close = close;
    this.deviceTestSubtitle = deviceTestSubtitle;
    this.deviceTestText = deviceTestText;
    this.goodImage = goodImage;
    this.retest = retest;
    this.startStopTest = startStopTest;
    this.videoView = videoView;
  }

  /**
   * Implementations assign mViewModel, as FragmentTestDeviceBindingImpl does.
   */
  public abstract void setViewModel(@Nullable GyralineViewModel viewModel);

  @Nullable
  public GyralineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTestDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The overloads that take a component are
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTestDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated fragment_test_device view to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentTestDeviceBinding>inflateInternal(inflater, R.layout.fragment_test_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached, with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTestDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout is inflated detached and gets no parent layout params.
    return ViewDataBinding.<FragmentTestDeviceBinding>inflateInternal(inflater, R.layout.fragment_test_device, null, false, component);
  }

  @NonNull
  public static FragmentTestDeviceBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_test_device layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTestDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_test_device, since the layout id
    // selects the binding class.
    return (FragmentTestDeviceBinding)bind(component, view, R.layout.fragment_test_device);
  }
}
