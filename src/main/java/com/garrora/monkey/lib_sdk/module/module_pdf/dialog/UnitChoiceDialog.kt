/*
 * Shows a bottom-anchored, full-width dialog that lists ExerciseUnitEntity rows in a RecyclerView
 * and reports the chosen unit. createDialog stores the listener, inflates the layout, builds the
 * adapter and shows the dialog. Taps on row children go to the adapter, and the enter button scans
 * the adapter's data for a checked entry.
 */
package com.garrora.monkey.lib_sdk.module.module_pdf.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrora.monkey.lib_sdk.R
import com.garrora.monkey.lib_sdk.module.module_pdf.entity.ExerciseUnitEntity

class UnitChoiceDialog @JvmOverloads constructor(context: Context) :
    Dialog(context, R.style.common__dialog_bottom_dialog), View.OnClickListener {

    var listener: OnChoiceDialogListener? = null

    var rvContent: RecyclerView? = null

    var adapter: UnitChoiceAdapter? = null

    //创建dialog
    fun createDialog(list: List<ExerciseUnitEntity>, listener: OnChoiceDialogListener): UnitChoiceDialog {
        this.listener = listener
        setContentView(R.layout.monkey_sdk_pdf_dialog_choice_unit)

        rvContent = findViewById(R.id.rvContent)
        // Must come after setContentView so that rvContent can be found; if it is null, the
        // adapter is still created but never attached.
        initRecyclerView(list)

        findViewById<View>(R.id.rlClose).setOnClickListener(this)
        findViewById<View>(R.id.rlEnter).setOnClickListener(this)

        //设置window属性
        val window = window
        window!!
        window.setGravity(Gravity.BOTTOM)
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        show()
        return this
    }

    fun initRecyclerView(list: List<ExerciseUnitEntity>) {
        adapter = UnitChoiceAdapter(list)
        // Row child clicks pass the tapped position to the adapter's updateCheckStatus; onClick
        // later reads isChecked from the same data list.
        adapter!!.setOnItemChildClickListener { a, _, position ->
            (a as UnitChoiceAdapter).updateCheckStatus(position)
        }
        if (rvContent != null) {
            rvContent!!.adapter = adapter
            rvContent!!.layoutManager = LinearLayoutManager(rvContent!!.context)
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id

        if (id == R.id.rlClose) {
            dismiss()
        } else if (id == R.id.rlEnter) {
            // With no adapter, the enter tap does nothing and the dialog stays open.
            if (adapter != null) {
                val mAdapter = adapter!!
                val list: List<ExerciseUnitEntity> =
                    mAdapter.data as List<ExerciseUnitEntity>
                // Only the first checked entity is reported: if rows 1 and 3 are checked, row 1's
                // id, jyy_id and name go to onEnter. With none checked, the dialog closes without
                // a callback.
                for (entity in list) {
                    if (entity.isChecked) {
                        listener?.onEnter(entity.id, entity.jyy_id, entity.name)
                        dismiss()
                        return
                    }
                }
                dismiss()
            }
        }
    }

    interface OnChoiceDialogListener {
        fun onEnter(unitId: Int, jjyId:String, unitName:String)
    }
}
