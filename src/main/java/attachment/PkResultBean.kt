/*
 * Message attachment that carries a PkResultResponse as its payload.
 */
package attachment

import com.net.retrofit.bean.PkResultResponse
import velrera.BaseAttachment

/**
 * PK result (37)
 */
class PkResultBean : BaseAttachment<PkResultResponse>() {

    override fun getType(): Int {
        return 37
    }
}
