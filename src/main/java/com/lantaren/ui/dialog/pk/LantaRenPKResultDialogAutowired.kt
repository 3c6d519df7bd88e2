/*
 * Copies the roomId argument from a LantaRenPKResultDialog's arguments bundle into its roomId
 * field when ARouter injects it, and looks up ARouter's SerializationService.
 */
package com.lantaren.ui.dialog.pk

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `LantaRenPKResultDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = `object` as LantaRenPKResultDialog
        // The !! throws NullPointerException when the dialog has no arguments bundle; a missing
        // key leaves roomId null.
        substitute.roomId = substitute.arguments!!.getString("roomId")
    }
}
