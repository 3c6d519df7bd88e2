package attachment

import com.net.retrofit.bean.PKUserBean
import velrera.BaseAttachment

/**
 * PK devote MVP change: the guest side's MVP user (30)
 */
class DevoteMvpChangeEvent : BaseAttachment<PKUserBean>() {

    override fun getType(): Int {
        return 30
    }
}
