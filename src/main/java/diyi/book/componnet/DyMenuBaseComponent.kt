/*
 * Declares the menu contract: hide the menu, supply the answer and dayin tabs, and open the answer
 * page.
 */
package diyi.book.componnet

import android.content.Context
import jalrorix.booksdk.view.ClickReadTabView

abstract class DyMenuBaseComponent(context: Context) : DyBaseComponent(context) {

    abstract fun hideMenu()
    abstract fun getTabAnswer(): ClickReadTabView
    abstract fun getTabDayin(): ClickReadTabView
    abstract fun enterAnswerPage()

}
