package com.example.common.view.videoPhotoView

import androidx.lifecycle.Lifecycle

/** Subscribes a large-photo load; the load is dropped when the page's lifecycle is destroyed. */
class LoadObserver(lifecycle: Lifecycle) : ChatReportActivity2(lifecycle)
