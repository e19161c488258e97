/*
 * Concrete binding for the alignment layout that finds the layout's views once and hands them to
 * the abstract parent's fields. The static table gives each view id a slot in a 17-entry array
 * that mapBindings fills from the view tree, with slot 0 holding the root ConstraintLayout. The
 * layout binds no expressions. The dirty-flag cycle only marks work pending after invalidateAll
 * and clears it when executeBindings runs, without touching any view.
 */
package com.pelroria.gyraline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelroria.gyraline.BR;
import com.pelroria.gyraline.R;

public class FragmentAlignmentBindingImpl extends FragmentAlignmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 16 follow this table, and the private constructor reads them back by the same
        // numbers. Changing a slot here without changing the casts there pairs fields with the
        // wrong views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.alignment_view, 1);
        sViewsWithIds.put(R.id.lock_left_base, 2);
        sViewsWithIds.put(R.id.lock_right_base, 3);
        sViewsWithIds.put(R.id.start_over, 4);
        sViewsWithIds.put(R.id.divider_horizontal, 5);
        sViewsWithIds.put(R.id.divider_vertical, 6);
        sViewsWithIds.put(R.id.balance_line, 7);
        sViewsWithIds.put(R.id.alignment_line, 8);
        sViewsWithIds.put(R.id.refreshLabel, 9);
        sViewsWithIds.put(R.id.angleReadout, 10);
        sViewsWithIds.put(R.id.invalidBaseLabel, 11);
        sViewsWithIds.put(R.id.notLevelLabel, 12);
        sViewsWithIds.put(R.id.startOverLabel, 13);
        sViewsWithIds.put(R.id.maxAngleDeviationLabel, 14);
        sViewsWithIds.put(R.id.overturnLabel, 15);
        sViewsWithIds.put(R.id.helpButton, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAlignmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: slot 0 plus the 16 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAlignmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example,
        // alignmentLine reads slot 8 because alignment_line maps to 8 above. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on root, so the binding can
        // later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single pending bit. requestRebind then schedules executeBindings, which
                // resets the flags to 0.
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
        // Any id other than BR.viewModel returns false and leaves state unchanged. A non-null
        // value of the wrong type throws ClassCastException.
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
