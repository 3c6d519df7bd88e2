package com.selrevik.module_main.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.net.retrofit.bean.MallBean

/**
 * The mall item ResourcePreviewActivity shows, shared with its preview fragments.
 */
class PreviewViewModel : ViewModel() {
    val mallBean = MutableLiveData<MallBean?>()
}
