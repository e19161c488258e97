/*
 * Gives each data-binding variable name a fixed int id; DataBinderMapperImpl maps these ids back
 * to names.
 */
package com.pelroria.gyraline;

public class BR {
    public static final int _all = 0;
    public static final int alignmentFragment = 1;
    public static final int gyralineFragment = 2;
    public static final int upgradeFragment = 3;
    public static final int viewModel = 4;
}
