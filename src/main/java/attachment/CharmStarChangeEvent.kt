package attachment

import com.net.retrofit.bean.PKUserBean
import velrera.BaseAttachment

/**
 * PK charm MVP change: the host side's MVP user (31)
 */
class CharmStarChangeEvent : BaseAttachment<PKUserBean>() {

    override fun getType(): Int {
        return 31
    }
}
