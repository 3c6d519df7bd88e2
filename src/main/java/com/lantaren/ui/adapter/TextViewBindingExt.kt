package com.lantaren.ui.adapter

import android.widget.TextView
import app.model.MainLantaRenRecommendListBeanV2

/** The extension form the room list adapter calls; TextViewBindingKt holds the work. */
fun TextView.bindTextWithIcon(recommendRoomVO: MainLantaRenRecommendListBeanV2.RecommendRoomVO) =
    TextViewBindingKt.bindTextWithIcon(this, recommendRoomVO)
