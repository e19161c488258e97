/*
 * Binds fragment_upgrade. mapBindings fills a two-slot array with the root and the Button, and the
 * private constructor passes the Button up to the superclass. The dirty flag starts with every bit
 * set, becomes 0x2 after invalidateAll and returns to zero in executeBindings, always under the
 * instance lock. hasPendingBindings reports whether the flag is non-zero. Only the viewModel
 * variable is accepted, and setViewModel just stores it.
 */
package com.pelroria.gyraline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelroria.gyraline.BR;
import com.pelroria.gyraline.R;

/**
 * Concrete binding for fragment_upgrade. It binds no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class FragmentUpgradeBindingImpl extends FragmentUpgradeBinding  {

    /**
     * Null because fragment_upgrade includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the one view id takes slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot must stay below 2, the array size passed to mapBindings.
        sViewsWithIds.put(R.id.button, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the one id slot plus the root at index 0. This count must grow along with the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        // The cast requires the layout root to be a ConstraintLayout, or construction throws
        // ClassCastException.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag so that setRootTag can attach this binding to it.
        this.mboundView0.setTag(null);
        // Registers this binding on the root, so a later bind call on that view returns this
        // instance.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings clears
                // it.
                mDirtyFlags = 0x2L;
        }
        // Called after the lock is released. requestRebind schedules executeBindings for later
        // rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A long write is not atomic in Java, so this read takes the same lock as the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value that is not a GyralineViewModel throws ClassCastException. Null passes the
            // cast and clears the stored model.
            setViewModel((com.pelroria.gyraline.GyralineViewModel) variable);
        }
        else {
            // A false return tells the caller that this layout does not declare the variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelroria.gyraline.GyralineViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set, and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
