/*
 * Holds thirteen mutable Boolean flags, all false by default, with one method that switches on a
 * fixed group of four and a custom text form. As a data class, its equality, hashing and copy
 * cover all thirteen flags.
 */
package unnamed

data class FlagSet(
    var enabled: Boolean = false,
    var visible: Boolean = false,
    var locked: Boolean = false,
    var expanded: Boolean = false,
    var selected: Boolean = false,
    var pinned: Boolean = false,
    var active: Boolean = false,
    var hidden: Boolean = false,
    var frozen: Boolean = false,
    var ready: Boolean = false,
    var dirty: Boolean = false,
    var checked: Boolean = false,
    var muted: Boolean = false,
) {
    /**
     * Sets only enabled, selected, pinned and active to true and leaves the other nine flags as
     * they were, so repeated calls change nothing.
     */
    fun enableCore() {
        enabled = true
        selected = true
        pinned = true
        active = true
    }

    /**
     * Replaces the generated data-class text: in declaration order, each flag's value follows a
     * segment from StringDecoder.decode, and ")" closes the string.
     */
    override fun toString(): String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + visible +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + locked +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + expanded +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + selected +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pinned +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + active +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + hidden +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + frozen +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ready +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dirty +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + checked +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + muted + ")"
}
