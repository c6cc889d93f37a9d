package creationextras

/**
 * Implementation of [CreationExtras] that starts with a copy of the entries of `initialExtras`.
 */
class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {

    init {
        // Later changes to this map leave the map of initialExtras unchanged.
        extras.putAll(initialExtras.extras)
    }

}
