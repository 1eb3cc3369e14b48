/*
 * Gives empty defaults for the menu contract so subclasses override only what they need. Each tab
 * getter builds a new ClickReadTabView on every call.
 */
package diyi.book.componnet

import android.content.Context
import jalrorix.booksdk.view.ClickReadTabView

abstract class DyMenuBaseComponentSimple(private val context: Context) : DyMenuBaseComponent(context) {

    fun getContext(): Context = context

    override fun hideMenu() {}

    override fun getTabAnswer(): ClickReadTabView {
        return ClickReadTabView(context)
    }

    override fun getTabDayin(): ClickReadTabView {
        return ClickReadTabView(context)
    }

    override fun enterAnswerPage() {}
}
