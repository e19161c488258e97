/*
 * Checks that boundAngle keeps exactly ±180 as given and wraps angles beyond them by 360, so 190
 * gives -170 and -200 gives 160.
 */
package com.pelroria.gyraline

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GyralineFragmentTest {
    @Test
    fun boundAngleKeepsPlusMinus180AndWrapsBeyond() {
        val fragment = GyralineFragment()
        assertEquals(180f, fragment.boundAngle(180f), 0f)
        assertEquals(-180f, fragment.boundAngle(-180f), 0f)
        assertEquals(-170f, fragment.boundAngle(190f), 0f)
        assertEquals(160f, fragment.boundAngle(-200f), 0f)
    }
}
