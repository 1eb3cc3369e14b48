/*
 * Declares QrHelper, an empty class with an empty companion object.
 */
package diyi.book.helper

class QrHelper{
    companion object
}
