/*
 * Checks the generated mapper from layouts to bindings directly. It covers a layout the mapper
 * doesn't bind, a view whose tag is missing or names another layout, and tag-to-layout lookups. It
 * also checks that inflating through the generated binding class yields its implementation.
 */
package com.pelroria.gyraline

import android.view.View
import com.pelroria.gyraline.databinding.FragmentParallelBinding
import com.pelroria.gyraline.databinding.FragmentParallelBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {
    private val mapper = DataBinderMapperImpl()

    @Test
    fun unknownLayoutIsNullAndMissingOrWrongTagThrows() {
        val view = View(Phone.app)
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_main))
        val missing = assertThrows(RuntimeException::class.java) {
            mapper.getDataBinder(null, view, R.layout.fragment_parallel)
        }
        // assertThrows also accepts subclasses, so comparing the exact class tells this plain
        // RuntimeException apart from the IllegalArgumentException below.
        assertEquals(RuntimeException::class.java, missing.javaClass)
        view.tag = "layout/fragment_camber_0"
        assertThrows(IllegalArgumentException::class.java) {
            mapper.getDataBinder(null, view, R.layout.fragment_parallel)
        }
    }

    @Test
    fun tagsNameTheirLayoutsAndTheRightTagBinds() {
        assertEquals(R.layout.fragment_camber, mapper.getLayoutId("layout/fragment_camber_0"))
        // An unknown tag gives 0 rather than an exception.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
        val binding = FragmentParallelBinding.inflate(Phone.launch().layoutInflater)
        assertTrue(binding is FragmentParallelBindingImpl)
    }
}
