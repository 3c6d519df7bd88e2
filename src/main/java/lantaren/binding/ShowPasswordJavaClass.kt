/*
 * Returns the runtime Java class of the given object, whatever its declared type.
 */
package lantaren.binding

object ShowPasswordJavaClass {
	fun get(showPassword: Any): Class<out Any> {
		return showPassword.javaClass
	}
}
