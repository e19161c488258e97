/*
 * Turns the root view of an inflated layout into its generated binding class, chosen by layout
 * resource id and checked against the view's tag. A static SparseIntArray maps the eight known
 * layout ids to small case numbers, and getDataBinder switches on them. The root view's tag must
 * equal that layout's "layout/<name>_0" string, or an exception is thrown. InnerLayoutIdLookup
 * gives the reverse path from a tag string to a layout id, and InnerBrLookup turns BR ids back
 * into variable names. collectDependencies returns the base-adapters mapper as the only
 * dependency.
 */
package com.pelroria.gyraline;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelroria.gyraline.databinding.FragmentAlignmentBindingImpl;
import com.pelroria.gyraline.databinding.FragmentCamberBindingImpl;
import com.pelroria.gyraline.databinding.FragmentParallelBindingImpl;
import com.pelroria.gyraline.databinding.FragmentTestDeviceBindingImpl;
import com.pelroria.gyraline.databinding.FragmentUpgradeBindingImpl;
import com.pelroria.gyraline.databinding.HelpAlignmentBindingImpl;
import com.pelroria.gyraline.databinding.HelpCamberBindingImpl;
import com.pelroria.gyraline.databinding.HelpParallelBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * only mean an unknown layout.
     */
    private static final int LAYOUT_FRAGMENTALIGNMENT = 1;
    private static final int LAYOUT_FRAGMENTCAMBER = 2;
    private static final int LAYOUT_FRAGMENTPARALLEL = 3;
    private static final int LAYOUT_FRAGMENTTESTDEVICE = 4;
    private static final int LAYOUT_FRAGMENTUPGRADE = 5;
    private static final int LAYOUT_HELPALIGNMENT = 6;
    private static final int LAYOUT_HELPCAMBER = 7;
    private static final int LAYOUT_HELPPARALLEL = 8;
    /**
     * Maps layout resource ids to the LAYOUT_ case numbers in getDataBinder.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

    public DataBinderMapperImpl() {
    }

    static {
        // Runs once, when the class loads. Every LAYOUT_ constant is put here, so each value the
        // lookup can return has its own case in getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alignment, LAYOUT_FRAGMENTALIGNMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camber, LAYOUT_FRAGMENTCAMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_parallel, LAYOUT_FRAGMENTPARALLEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_device, LAYOUT_FRAGMENTTESTDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upgrade, LAYOUT_FRAGMENTUPGRADE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_alignment, LAYOUT_HELPALIGNMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_camber, LAYOUT_HELPCAMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_parallel, LAYOUT_HELPPARALLEL);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layoutId gives 0, and the check below turns that into null rather than an
        // exception.
        int id = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (id <= 0) {
            return null;
        }
        // A missing tag on a known layout is treated as an error, not as a miss. The tag is only
        // read after the layout id has been recognised.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (id) {
            case LAYOUT_FRAGMENTALIGNMENT:
                // Example: R.layout.fragment_alignment maps to case 1. Only the tag
                // "layout/fragment_alignment_0" builds FragmentAlignmentBindingImpl; any other
                // non-null tag throws with the received tag in the message.
                if ("layout/fragment_alignment_0".equals(tag)) {
                    return new FragmentAlignmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_alignment is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTCAMBER:
                if ("layout/fragment_camber_0".equals(tag)) {
                    return new FragmentCamberBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_camber is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTPARALLEL:
                if ("layout/fragment_parallel_0".equals(tag)) {
                    return new FragmentParallelBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_parallel is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTTESTDEVICE:
                if ("layout/fragment_test_device_0".equals(tag)) {
                    return new FragmentTestDeviceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_device is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTUPGRADE:
                if ("layout/fragment_upgrade_0".equals(tag)) {
                    return new FragmentUpgradeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_upgrade is invalid. Received: " + tag);
            case LAYOUT_HELPALIGNMENT:
                if ("layout/help_alignment_0".equals(tag)) {
                    return new HelpAlignmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for help_alignment is invalid. Received: " + tag);
            case LAYOUT_HELPCAMBER:
                if ("layout/help_camber_0".equals(tag)) {
                    return new HelpCamberBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for help_camber is invalid. Received: " + tag);
            case LAYOUT_HELPPARALLEL:
                if ("layout/help_parallel_0".equals(tag)) {
                    return new HelpParallelBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for help_parallel is invalid. Received: " + tag);
            // No value stored in the lookup reaches this branch. It keeps the method returning a
            // value for any int.
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup is done.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked, and only for one of the eight known layouts.
        // Whether or not that check passes, this overload never builds a binding.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // Reverse of the tag check in getDataBinder. A null or unknown tag returns 0, the same
        // value the SparseIntArray gives for an unknown id.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id not put in InnerBrLookup, because SparseArray.get without a
        // default gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The map sits in a nested holder class, so it is built only when getLayoutId first reads
     * sKeys. Its keys are the same tag strings that getDataBinder compares against.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(8);

        private InnerLayoutIdLookup() {
        }

        static {
            sKeys.put("layout/fragment_alignment_0", R.layout.fragment_alignment);
            sKeys.put("layout/fragment_camber_0", R.layout.fragment_camber);
            sKeys.put("layout/fragment_parallel_0", R.layout.fragment_parallel);
            sKeys.put("layout/fragment_test_device_0", R.layout.fragment_test_device);
            sKeys.put("layout/fragment_upgrade_0", R.layout.fragment_upgrade);
            sKeys.put("layout/help_alignment_0", R.layout.help_alignment);
            sKeys.put("layout/help_camber_0", R.layout.help_camber);
            sKeys.put("layout/help_parallel_0", R.layout.help_parallel);
        }
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys;

        private InnerBrLookup() {
        }

        static {
            // Keys 0 to 4 are the BR constants, and each maps back to the name of its field. For
            // example, BR.viewModel (4) maps to "viewModel".
            sKeys = new SparseArray<>(5);
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.alignmentFragment, "alignmentFragment");
            sKeys.put(BR.gyralineFragment, "gyralineFragment");
            sKeys.put(BR.upgradeFragment, "upgradeFragment");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }
}
