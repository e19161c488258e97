/*
 * Holds a fixed placeholder message, exposed read-only as LiveData through a private mutable
 * backing field.
 */
package com.pelroria.gyraline.ui.camber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CamberViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "Camber feature is not yet available."
    }
    val text: LiveData<String> = _text
}
