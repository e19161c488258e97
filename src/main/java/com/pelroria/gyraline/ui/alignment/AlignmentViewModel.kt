package com.pelroria.gyraline.ui.alignment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * AlignmentFragment obtains this ViewModel but reads nothing from it.
 */
class AlignmentViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is alignment Fragment"
    }
    val text: LiveData<String> = _text
}
