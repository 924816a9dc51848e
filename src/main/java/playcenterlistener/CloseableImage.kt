package playcenterlistener

/**
 * Marks a room panel that closes itself once one of its entrances is used (the play-center
 * panel); it declares no members of its own.
 */
interface CloseableImage
