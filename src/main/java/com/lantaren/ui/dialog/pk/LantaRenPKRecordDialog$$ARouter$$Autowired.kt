/*
 * Injects the dialog's route argument: inject casts its target to LantaRenPKRecordDialog and
 * copies the "roomId" string from its arguments.
 */
package com.lantaren.ui.dialog.pk

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the dialog's @Autowired fields from its arguments.
 */
class `LantaRenPKRecordDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(o: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val lantaRenPKRecordDialog = o as LantaRenPKRecordDialog

        // Throws if the dialog has no arguments bundle; a missing "roomId" key leaves the field
        // null.
        lantaRenPKRecordDialog.roomId = lantaRenPKRecordDialog.arguments!!.getString("roomId")

    }

}
