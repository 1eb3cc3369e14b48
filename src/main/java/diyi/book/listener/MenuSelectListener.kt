/*
 * Callback that receives the menu entry the user selected.
 */
package diyi.book.listener

import jalrorix.booksdk.bean.BookMagicInfo

interface MenuSelectListener {
    fun onMenuSelected(menu: BookMagicInfo.MenuListBean)
}
