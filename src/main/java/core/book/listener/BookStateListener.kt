package core.book.listener

/**
 * Used to notify book's state
 */
interface BookStateListener {
    /**
     * Both values arrive in one call, so they are always reported together.
     */
    fun setState(isForeground: Boolean, percent: Float)
}
