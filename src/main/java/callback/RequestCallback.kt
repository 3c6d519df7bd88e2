package callback

/**
 * Receives the outcome of a permission request started with PopupDialogBinding.request.
 */
interface RequestCallback {
    fun onResult(allGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>)
}
