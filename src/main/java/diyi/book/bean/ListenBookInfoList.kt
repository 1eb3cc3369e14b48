/*
 * Parcelable book header with the list of its listenable sections, which stays null until
 * assigned.
 */
package diyi.book.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListenBookInfoList(
    val bookId: String,
    val bookName: String,
    val bookCover: String,
    val contentId: String? = "",
    var bookList: List<ListenBookInfo>? = null,
) : Parcelable
