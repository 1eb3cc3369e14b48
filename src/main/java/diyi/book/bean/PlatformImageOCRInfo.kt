/*
 * Bundles an ImageOCRInfo list with width and height; every field is required.
 */
package diyi.book.bean

data class PlatformImageOCRInfo(
    val words_result:List<ImageOCRInfo>,
    val width:Int,
    val height:Int
) {
}
