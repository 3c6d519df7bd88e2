package lantaren.binding

import com.lantaren.base.BaseViewModel
import com.lantaren.services.LantaRenService

/**
 * 持有 LantaRenService 的 Binder，并在绑定与解绑时通知子类。
 */
abstract class BoundServiceBase : BaseViewModel() {
    var binder: LantaRenService.RoomSession? = null
    /** [binder] under the name the PK mic layout reads. */
    val roomSession get() = binder

    /**
     * 尚未持有 Binder 时保存它并调用 onBind
     */
    fun bind(binder: LantaRenService.RoomSession) {
        // A second bind while a binder is held is ignored, and onBind does not run again.
        if (this.binder == null) {
            this.binder = binder
            onBind(binder)
        }
    }

    /**
     * 持有 Binder 时清空它并调用 onUnbind
     */
    fun unbind() {
        if (binder != null) {
            // Cleared before onUnbind, so binder is already null inside it. Repeated calls do
            // nothing.
            binder = null
            onUnbind()
        }
    }

    /**
     * 子类在此处理绑定后的工作
     */
    abstract fun onBind(binder: LantaRenService.RoomSession)

    /**
     * 子类在此处理解绑后的清理
     * */
    abstract fun onUnbind()


}
