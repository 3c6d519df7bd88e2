package com.example.common.view.videoPhotoView

/** Adjusts the full-screen viewer's pages; ViewerLauncher hands one each for all, video and photo pages. */
interface SimpleViewerCustomizer
