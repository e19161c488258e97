/*
 * A data binding for a layout whose root is a LinearLayout and which has no variables, no observed
 * fields and no views held by id. The public constructor has mapBindings fill a one-slot array
 * with the root. The private one stores that root and ties the binding to it. Every rebinding hook
 * then does nothing or reports that nothing is pending.
 */
package com.pelroria.gyraline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for help_parallel. The layout declares no variables and no views need fields, so this
 * only takes over the root's layout tag. GyralineFragment inflates help_parallel without it.
 */
public class HelpParallelBindingImpl extends ViewDataBinding  {

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HelpParallelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the root slot alone; there are no included layouts and no view ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private HelpParallelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed.
        super(bindingComponent, root, 0);
        // bindings[0] is the root that mapBindings found. The cast holds only while the layout's
        // root is a LinearLayout; any other root type throws ClassCastException here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag so that setRootTag can attach this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        // Nothing is bound, so there is nothing to rebind.
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: with no variables and no observed fields, nothing can be waiting for
        // executeBindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
