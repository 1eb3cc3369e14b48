/*
 * Shows a full-width, non-cancelable loading animation dialog over a FragmentActivity and tells a
 * listener how it closed. showLoadingGifDialog builds a LoadingDialog, attaches the listener and
 * shows it. onCreate then starts a 4300 ms timer that calls the overridden dismiss, which reports
 * false. The skip view reports true and calls the base dismiss instead. The timer's Disposable
 * lives in a field and is disposed in onDestroy.
 */
package diyi.book.recite.dialog

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.jalrorix.tools.ImageLoader
import com.othershe.nicedialog.BaseNiceDialog
import com.othershe.nicedialog.ViewHolder

import diyi.book.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

object ReciteClearBlockGifDialog {

    @JvmStatic
    fun showLoadingGifDialog(activity: FragmentActivity, onDismissListener: OnDismissListener? = null): LoadingDialog {
        // The Bundle is empty, but setting it matters: onCreate starts the auto-close timer only
        // when arguments is non-null.
        val bundle = Bundle()
        val fragmentDialog = LoadingDialog()
        fragmentDialog.arguments = bundle
        fragmentDialog.isCancelable = false
        // show returns the base dialog type, so the result is cast back to LoadingDialog.
        val uploadDialog: LoadingDialog = fragmentDialog.setCancelListener(onDismissListener)
            .setOutCancel(false)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(0)
            .setDimAmount(0f).show(activity.supportFragmentManager) as LoadingDialog
        return uploadDialog

    }

    class LoadingDialog : BaseNiceDialog() {
        private var onDismissListener: OnDismissListener? = null
        /**
         * Holds the subscription from onCreate until onDestroy disposes it, so the timer can't
         * fire on a destroyed dialog.
         */
        private var autoClose: Disposable? = null

        override fun intLayoutId(): Int = R.layout.dy_recite_clear_dialog_gif_loading

        override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
            val anim = holder.getView<ImageView>(R.id.loading_anim)
            ImageLoader.loadSimple(anim.context, R.drawable.recite_clear_anim, anim)

            holder.getView<ImageView>(R.id.tv_skip).setOnClickListener {
                onDismissListener?.onDismiss(true)
                // Calling super.dismiss() skips this class's dismiss, so a skip sends exactly one
                // callback, true, not a second false one.
                super.dismiss()
            }
        }

        /**
         * Every dismissal through this method, including the timer's, reports click = false. The
         * timer may end after the screen saved its state, so the removal allows state loss.
         */
        override fun dismiss() {
            onDismissListener?.onDismiss(false)
            super.dismissAllowingStateLoss()
        }
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            arguments ?: return
            // Auto-closes 4300 ms after creation, unless it closed before (onDestroy).
            autoClose = Observable.timer(4300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    dismiss()
                }
        }

        override fun onDestroy() {
            autoClose?.dispose()
            super.onDestroy()
        }

        /**
         * A null listener leaves any earlier one in place; returns this so the builder calls can
         * be chained.
         */
        fun setCancelListener(onDismissListener: OnDismissListener?): LoadingDialog {
            onDismissListener?.let {
                this@LoadingDialog.onDismissListener = it
            }
            return this
        }

        companion object
    }
}
