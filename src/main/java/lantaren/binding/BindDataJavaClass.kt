/*
 * Returns the runtime Java class of whatever non-null object is passed in.
 */
package lantaren.binding

object BindDataJavaClass {
	fun get(bindData: Any): Class<out Any> {
		return bindData.javaClass
	}
}
