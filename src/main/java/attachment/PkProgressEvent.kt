package attachment

import com.net.retrofit.bean.PkProgressBean
import velrera.BaseAttachment

/**
 * PK progress: the two sides' summed values (36)
 */
class PkProgressEvent : BaseAttachment<PkProgressBean>() {

    override fun getType(): Int {
        return 36
    }
}
