/*
 * Concrete binding for the camber layout. mapBindings walks the view tree once into a 14-entry
 * array, with slot 0 holding the root ConstraintLayout and slots 1 to 13 the ids in the static
 * table. The constructor passes those views to the parent's fields. No expressions are bound, so
 * only the dirty flags change: invalidateAll marks work pending, and executeBindings clears it
 * without changing any view. setVariable accepts only the view model, which is stored for
 * getViewModel.
 */
package com.pelroria.gyraline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelroria.gyraline.BR;
import com.pelroria.gyraline.R;

public class FragmentCamberBindingImpl extends FragmentCamberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices read in the private constructor. For instance,
        // camberCaptureRate sits in slot 6, which the constructor casts to Slider.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slider_view, 1);
        sViewsWithIds.put(R.id.alignment_view, 2);
        sViewsWithIds.put(R.id.lock_button, 3);
        sViewsWithIds.put(R.id.speed_label, 4);
        sViewsWithIds.put(R.id.accuracy_label, 5);
        sViewsWithIds.put(R.id.camberCaptureRate, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.divider_vertical, 8);
        sViewsWithIds.put(R.id.balance_line, 9);
        sViewsWithIds.put(R.id.side_level_label, 10);
        sViewsWithIds.put(R.id.camber_angle_label, 11);
        sViewsWithIds.put(R.id.text_camber, 12);
        sViewsWithIds.put(R.id.helpButton, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCamberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers the root in slot 0 plus the 13 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCamberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.slider.Slider) bindings[6]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on root so it can later be
        // looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is set. hasPendingBindings reports true until executeBindings zeroes the
                // flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id. A value that is not a GyralineViewModel throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelroria.gyraline.GyralineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelroria.gyraline.GyralineViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
