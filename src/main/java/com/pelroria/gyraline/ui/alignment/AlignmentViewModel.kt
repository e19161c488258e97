package com.pelroria.gyraline.ui.alignment

import androidx.lifecycle.ViewModel

/**
 * AlignmentFragment obtains this ViewModel but reads nothing from it.
 */
class AlignmentViewModel : ViewModel()
