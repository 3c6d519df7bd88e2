package com.selrevik.module_main.widgets.chatRecordAudio.view
