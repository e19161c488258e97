/*
 * Holds one fixed text value in private mutable LiveData and exposes it read-only.
 */
package com.pelroria.gyraline.ui.parallel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ParallelViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is parrallel Fragment"
    }
    /**
     * Outside code can observe this but cannot change its value.
     */
    val text: LiveData<String> = _text
}
