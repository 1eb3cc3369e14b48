/*
 * Declares one method that returns a View for implementers to supply.
 */
package diyi.book.tab

import android.view.View

interface TabBgProvider {
    fun getTabBg(): View
}
