/*
 * Shows a 3-column numeric keypad whose cells map to digits, delete and done, forwarding each
 * press to an InputListener. Done and back both notify the listener, remove this component and
 * refresh the controller's adapter.
 */
package diyi.book.componnet

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import diyi.book.R
import diyi.book.adapter.DyKeyBooardAdapter
import diyi.book.listener.InputListener
import diyi.book.listener.ItemClickListener

class DyKeyBoardComponent(contexr : Context, var listener: InputListener?) : DyBaseComponent(contexr), ItemClickListener {

    override fun getLayoutId(): Int {
        return R.layout.dy_keyboard_layout
    }

    fun dismissConponent(){
        listener?.inputComplete()
        mController.removeComponent2(this)
        mController.refreshAdapter()
    }

    override fun initView(view: View) {
        mRecycleView = view.findViewById(R.id.mRecycleView)
        mRecycleView.let {
            var layoutManager = GridLayoutManager(it.context,3)
            it.layoutManager = layoutManager

            var keyBooardAdapter = DyKeyBooardAdapter(this)
            it.adapter = keyBooardAdapter
        }
    }

    private lateinit var mRecycleView: RecyclerView

    override fun onItemClick(position: Int) {
       // Positions 0–8 map to digits 1–9 (position 4 sends 5), 9 deletes, 10 sends 0 and 11
       // closes; any other position is ignored.
       if(position in 0..8){
           listener?.onItemClick(position + 1)
       }else if(position == 9){
           listener?.delect()
       }else if(position == 10){
           listener?.onItemClick(0)
       }else if(position == 11){
           dismissConponent()
       }
    }

    override fun onBackPressed(): Boolean {
        dismissConponent()
        // Dismisses the keypad on back and returns false.
        return false
    }

    override fun release() {
        super.release()
        // Nulling the listener makes any later key press a no-op.
        listener = null
    }
}
