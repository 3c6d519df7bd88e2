/*
 * Empty class; its empty companion object lets extension members attach as Defaults.name.
 */
package app.defaults

class Defaults {
    companion object
}
