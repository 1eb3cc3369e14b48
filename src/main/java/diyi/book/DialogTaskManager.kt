/*
 * Queues study-camp pop-ups and shows them one at a time on the activity's fragment manager.
 * addDialog builds a JalrorixNiceDialog for a StudyCampDialogDetail based on its alert_type. It
 * wraps the dialog with its type, behavior and book id, appends it to the shared dialogWrapperList
 * and calls show, which displays only the head of the list, and only when no wrapper is marked
 * showing. Each dialog's dismiss listener removes its wrapper, calls show again to bring up the
 * next one, and then notifies the caller's DismissListener. Closing runs a 500 ms fade, shrink and
 * slide of the content view, and the dialog is dismissed only when that animation ends.
 */
package diyi.book

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.brirafen.common.bean.StudyCampDialogDetail
import com.brirafen.lib_tga.TgaHelper
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.extension.getStatusBarHeight
import com.brirafen.tools.utils.getScreenHeight
import com.brirafen.tools.utils.getScreenWidth
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.extension.visible
import com.brirafen.tools.utils.GsonUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jalrorix.commonlib.dialog.JalrorixNiceDialog
import com.jalrorix.commonlib.event.ActionEvent
import com.jalrorix.tools.ImageLoader
import com.jalrorix.util.LogUtil
import com.othershe.nicedialog.BaseNiceDialog
import com.othershe.nicedialog.ViewConvertListener
import com.othershe.nicedialog.ViewHolder
import diyi.book.helper.DyStudyCampTaskHelper
import diyi.book.views.DyComponentClickReadActivity
import org.greenrobot.eventbus.EventBus

/**
 * A Kotlin object, so the queue below is a single list for the whole process, shared by every
 * activity that calls addDialog or show.
 */
object DialogTaskManager {
    /**
     * FIFO queue of pending and showing dialogs, whose head is the one on screen. In this file,
     * wrappers are added only when a dialog was built and removed only by that dialog's dismiss
     * listener. A wrapper marked isShowing therefore stays at the head until its dialog closes.
     */
    val dialogWrapperList = mutableListOf<DialogWrapper>()

    /**
     * Callback run after a queued dialog is dismissed and the next one has been asked to show. It
     * receives the closed dialog's type code, 0 to 3 as set in addDialog.
     */
    fun interface DismissListener {
        fun onDismiss(dialogType: Int?)
    }

    /**
     * Accepts any data but acts only on StudyCampDialogDetail; anything else, including null, is
     * ignored. A built dialog is queued even when it cannot be shown yet, and then appears on a
     * later show(activity) call.
     */
    fun addDialog(
        activity: FragmentActivity,
        data: Any?,
        bookId: String?,
        dismissListener: DismissListener?
    ) {
        if (data is StudyCampDialogDetail) {
            // A fresh wrapper per request, so the same data passed twice is queued as two separate
            // dialogs.
            val dialogWrapper = DialogWrapper()
            // alert_type picks the builder and the type code that show uses for auto-close and
            // tracking. A value outside 0 to 3 leaves dialog null, and the request is dropped
            // below.
            when (data.alert_type) {
                //弹窗类型,0:任务完成弹窗,1:勋章弹窗,2:结业证书弹窗,3:打卡成功
                0 -> {
                    //任务完成弹窗
                    dialogWrapper.dialog = getCongratulateDialog(activity, data)
                    dialogWrapper.dialogType = 0
                    // Only the task-complete type keeps behavior, because show turns it into the
                    // type label of its enter event.
                    dialogWrapper.behavior = data.behavior
                    dialogWrapper.bookId = bookId
                }
                1 -> {
                    //勋章弹窗
                    dialogWrapper.dialog =
                        getMedalDialog(activity, data, bookId)
                    dialogWrapper.dialogType = 1
                    dialogWrapper.bookId = bookId
                }
                2 -> {
                    //结业证书弹窗
                    dialogWrapper.dialog =
                        getCampEndedDialog(activity, data, bookId)
                    dialogWrapper.dialogType = 2
                    dialogWrapper.bookId = bookId
                }
                3 -> {
                    //打卡成功弹窗
                    dialogWrapper.dialog =
                        getCampPunchDialog(activity, data, bookId)
                    dialogWrapper.dialogType = 3
                    dialogWrapper.bookId = bookId
                }
            }
            // Set before the null check; with a null dialog the safe call does nothing and the
            // method returns next. The order inside matters: the wrapper must leave the list
            // before show runs. Otherwise show would still find it marked showing and stop.
            dialogWrapper.dialog?.setDismissListener {
                dialogWrapperList.remove(dialogWrapper)
                // Uses the activity given to addDialog, so the next queued dialog is shown on that
                // activity's fragment manager.
                show(activity)
                // Runs after the next dialog was requested, so the listener sees the queue already
                // advanced.
                dismissListener?.onDismiss(dialogWrapper.dialogType)
            }
            if (dialogWrapper.dialog == null) return
            dialogWrapperList.add(dialogWrapper)
            // In DyComponentClickReadActivity, when correctSoundFinishFlag or wkVideoFullFlag is
            // set, the dialog is only queued here and not shown.
            if (activity is DyComponentClickReadActivity) {
                if (activity.correctSoundFinishFlag) {
                    return
                }
                if (activity.wkVideoFullFlag) {
                    return
                }
            }
            // Shows the new dialog at once if nothing else is on screen; otherwise show returns
            // and the dialog waits its turn.
            show(activity)
        }
    }

    /**
     * Shows the head of the queue unless the queue is empty or any wrapper is already showing, so
     * repeated calls never stack dialogs. Example: with [A showing, B], a call returns at A. After
     * A's dismiss listener removes it, show finds [B] and displays B.
     */
    fun show(activity: FragmentActivity) {
        if (dialogWrapperList.isEmpty()) return
        for (showObj in dialogWrapperList) {
            if (showObj.isShowing) return
        }
        dialogWrapperList.first().dialog?.show(activity.supportFragmentManager)
        // Marked right after show, so a second show call from another addDialog returns early
        // until this dialog is dismissed.
        dialogWrapperList.first().isShowing = true
        when (dialogWrapperList.first().dialogType) {
            0 -> {
                // Captured now so the delayed close targets this dialog, even if the head of the
                // list changes within the 3.5 s.
                val dialog = dialogWrapperList.first().dialog
                //任务完成弹窗3.5秒后自动关闭
                Handler(Looper.getMainLooper()).postDelayed({
                    // Auto-close after 3500 ms on the main thread, using the same fly-out as a tap
                    // on the root view. Types 1 to 3 stay until the user closes them.
                    congratulateDialogDismiss(activity, dialog!!)
                }, 3500)
                // Type 0 sends the view-enter event with an extra type label derived from
                // behavior; the other types send page and book id only.
                enterEventTrack(
                    "任务完成弹窗",
                    DyStudyCampTaskHelper.behaviorLabel(dialogWrapperList.first().behavior),
                    dialogWrapperList.first().bookId
                )
            }
            1 -> {
                enterEventTrack("勋章弹窗", dialogWrapperList.first().bookId)
            }
            2 -> {
                enterEventTrack("结业证书弹窗", dialogWrapperList.first().bookId)
            }
            3 -> {
                enterEventTrack("打卡成功弹窗", dialogWrapperList.first().bookId)
            }
        }
    }

    /**
     * Click event with the fixed keys page, book_id and button. A null book id is sent as an empty
     * string, and the LinkedHashMap keeps the keys in insertion order.
     */
    private fun clickEventTrack(page: String, bookId: String?, button: String) {
        val tgaParams = LinkedHashMap<String, String>()
        tgaParams["page"] = page
        tgaParams["book_id"] = bookId.orEmpty()
        tgaParams["button"] = button
        TgaHelper.trackEvent("nb_app_click", tgaParams)
    }

    /**
     * Forwards a server-provided tracking spec from a button action, using event_name as the event
     * and the properties object as its parameters. Example:
     * {"event_name":"x","properties":{"n":3}} sends event x with {n=3.0}, because Gson reads
     * untyped JSON numbers as Double. A missing or empty event name, or missing or empty
     * properties, sends nothing.
     */
    private fun clickEventTrack(jsonObject: JsonObject) {
        var eventName = ""
        var properties: MutableMap<String, Any> = mutableMapOf()
        if (jsonObject.has("event_name")) {
            eventName = jsonObject.get("event_name").asString
        }
        if (jsonObject.has("properties")) {
            val propertiesJson = jsonObject.get("properties").asJsonObject
            // Gson builds an untyped map from the JSON text; the unchecked cast gives it String
            // keys, which JSON object keys always are.
            properties = Gson().fromJson(
                propertiesJson.toString(),
                MutableMap::class.java
            ) as MutableMap<String, Any>
        }
        // eventName is a non-null String, so isNullOrEmpty here acts as isEmpty.
        if (eventName.isNullOrEmpty() || properties.isEmpty()) return
        TgaHelper.trackEvent(eventName, properties)
    }

    /**
     * Fly-out close for the certificate dialog: over 500 ms the content view fades to 0 and
     * shrinks to 0. It also slides right by half the screen width minus 30 dp and down by half the
     * screen height minus 60 dp, and then the dialog is dismissed. Example on a 1080 x 2340 px
     * screen where 30 dp and 60 dp are 90 and 180 px: it ends 450 px right and 990 px down, toward
     * the lower right.
     */
    private fun campEndedDialogDismiss(
        activity: FragmentActivity,
        dialog: JalrorixNiceDialog
    ) {
        try {
            // Without a view or a content child there is nothing to animate, and the method
            // returns without dismissing the dialog.
            val view = dialog.view?.findViewById<View>(R.id.content) ?: return
            // Each animator starts from the untouched state (alpha 1, scale 1, no translation) and
            // ends at the closed state.
            val animator1 = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
            val animator2 = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0f)
            val animator3 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0f)
            val animator4 = ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_X,
                0f,
                activity.getScreenWidth() / 2f - DensityUtils.dp2px(activity, 30f)
            )
            val animator5 = ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_Y,
                0f,
                activity.getScreenHeight() / 2f - DensityUtils.dp2px(activity, 60f)
            )
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                animator1,
                animator2,
                animator3,
                animator4,
                animator5
            )
            // The duration set on the AnimatorSet applies to all five child animators, so they
            // start and end together.
            animatorSet.duration = 500L
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                // Dismisses only once the animation ends, so the shrink is seen.
                // dismissAllowingStateLoss lets the dismissal go through even after the activity
                // has saved its state.
                override fun onAnimationEnd(animation: Animator?) {
                    dialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationRepeat(animation: Animator?) {

                }
            })
            animatorSet.start()
        } catch (e: Exception) {
            // Any exception while building or starting the animation is only logged, which leaves
            // the dialog open.
            LogUtil.error("campEndedDialogDismiss", null, e.toString())
        }
    }

    /**
     * Fly-out close used by the task-complete and check-in dialogs, with the same fade and shrink.
     * It slides right by half the width minus 55 dp and up by half the height minus 62.5 dp, which
     * is the reverse of their entry animation. Example on 1080 x 2340 px, with 55 dp = 165 px and
     * 62.5 dp = 187.5 px: it ends 375 px right and 982.5 px up.
     */
    private fun congratulateDialogDismiss(
        activity: FragmentActivity,
        dialog: JalrorixNiceDialog
    ) {
        try {
            val view = dialog.view?.findViewById<View>(R.id.content) ?: return
            val animator1 = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
            val animator2 = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0f)
            val animator3 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0f)
            val animator4 = ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_X,
                0f,
                activity.getScreenWidth() / 2f - DensityUtils.dp2px(activity, 55f)
            )
            val animator5 = ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_Y,
                0f,
                -activity.getScreenHeight() / 2f + DensityUtils.dp2px(activity, 62.5f)
            )
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                animator1,
                animator2,
                animator3,
                animator4,
                animator5
            )
            animatorSet.duration = 500L
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    dialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationRepeat(animation: Animator?) {

                }
            })
            animatorSet.start()
        } catch (e: Exception) {
            LogUtil.error("congratulateDialogDismiss", null, e.toString())
        }
    }

    /**
     * Medal close uses the same offsets as the certificate close: half the width minus 30 dp to
     * the right and half the height minus 60 dp down. It also uses the same 500 ms fade and shrink
     * before dismissing.
     */
    private fun medalDialogDismiss(
        activity: FragmentActivity,
        dialog: JalrorixNiceDialog
    ) {
        try {
            val view = dialog.view?.findViewById<View>(R.id.content) ?: return
            val animator1 = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
            val animator2 = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0f)
            val animator3 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0f)
            val animator4 = ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_X,
                0f,
                activity.getScreenWidth() / 2f - DensityUtils.dp2px(activity, 30f)
            )
            val animator5 = ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_Y,
                0f,
                activity.getScreenHeight() / 2f - DensityUtils.dp2px(activity, 60f)
            )
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                animator1,
                animator2,
                animator3,
                animator4,
                animator5
            )
            animatorSet.duration = 500L
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    dialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationRepeat(animation: Animator?) {

                }
            })
            animatorSet.start()
        } catch (e: Exception) {
            LogUtil.error("medalDialogDismiss", null, e.toString())
        }
    }

    /**
     * View-enter event for the task-complete dialog, with page, type and book_id in that order; a
     * null book id becomes an empty string.
     */
    private fun enterEventTrack(page: String, type: String, bookId: String?) {
        val tgaParams = LinkedHashMap<String, String>()
        tgaParams["page"] = page
        tgaParams["type"] = type
        tgaParams["book_id"] = bookId.orEmpty()
        TgaHelper.trackEvent("nb_app_view_enter", tgaParams)
    }

    /**
     * Same event without the type key, used for the medal, certificate and check-in dialogs.
     */
    private fun enterEventTrack(page: String, bookId: String?) {
        val tgaParams = LinkedHashMap<String, String>()
        tgaParams["page"] = page
        tgaParams["book_id"] = bookId.orEmpty()
        TgaHelper.trackEvent("nb_app_view_enter", tgaParams)
    }

    /**
     * Builds the completion-certificate dialog, with a Lottie header, sliding banner and title, a
     * highlighted certificate sentence, a QR image and up to two server-defined buttons.
     */
    private fun getCampEndedDialog(
        activity: FragmentActivity,
        data: StudyCampDialogDetail,
        bookId: String?,
    ): JalrorixNiceDialog {
        // A lateinit local lets the click handlers refer to the dialog being built. It is assigned
        // when apply returns, which is before any click can happen.
        lateinit var campEndedDialog: JalrorixNiceDialog
        campEndedDialog = JalrorixNiceDialog.newInstance().apply {
            setLayoutId(R.layout.dy_dialog_camp_ended)
            setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val screenWidth = activity.getScreenWidth()
                    val lottieView = holder.getView<LottieAnimationView>(
                        R.id.lottieView
                    )
                    // The Lottie view's height is set to the screen width in pixels, for example
                    // 1080 px on a 1080 px wide screen.
                    val layoutParams = lottieView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.height = screenWidth
                    lottieView.layoutParams = layoutParams
                    // The animation JSON and its image frames are read from the app's assets
                    // folders named here.
                    lottieView.setAnimation("camp_ended_lottie/camp_ended.json")
                    lottieView.setImageAssetsFolder("camp_ended_lottie/images")
                    lottieView.playAnimation()
                    val banner = holder.getView<View>(R.id.banner)
                    // The banner slides in from one full screen width to the left over 500 ms, and
                    // fillAfter keeps it at its final place.
                    val animation1 =
                        TranslateAnimation(
                            -screenWidth.toFloat(),
                            0f,
                            0f,
                            0f
                        )
                    animation1.duration = 500
                    animation1.fillAfter = true
                    banner.startAnimation(animation1)
                    // The certificate background arrives asynchronously and is set on the info
                    // layout when ready; until then the layout keeps whatever background it had.
                    Glide.with(activity).asBitmap().load(data.cer_bg).into(
                        object : SimpleTarget<Bitmap?>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                holder.getView<ConstraintLayout>(R.id.info)
                                    .setBackground(
                                        BitmapDrawable(
                                            activity.getResources(),
                                            resource
                                        )
                                    )
                            }
                        })

                    val title = holder.getView<TextView>(R.id.title)
                    title.text = data.book_name.orEmpty() + data.camp_name.orEmpty()
                    val titleLayout = holder.getView<View>(R.id.titleLayout)
                    // post waits until layout, so that titleLayout.width is measured. The start
                    // offset is the screen width minus half the free space, using integer
                    // division. On a 1080 px screen with a 600 px title, change is 240 and the
                    // title slides in from 840 px to the right.
                    titleLayout.post {
                        val change = (screenWidth - titleLayout.width) / 2
                        val animation2 =
                            TranslateAnimation(
                                (screenWidth - change).toFloat(),
                                0f,
                                0f,
                                0f
                            )
                        animation2.duration = 500
                        animation2.fillAfter = true
                        titleLayout.startAnimation(animation2)
                    }
                    val num = holder.getView<TextView>(R.id.num)
                    num.text = data.cer_number.orEmpty()
                    val name = holder.getView<TextView>(R.id.name)
                    name.text = data.user_name.orEmpty()
                    // Assigning flags replaces every paint flag with underline only, so
                    // anti-aliasing is turned back on in the next line.
                    name.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    name.paint.isAntiAlias = true
                    // Builds the certificate sentence; start and end mark the book and camp names
                    // so that only they get the highlight colour. Example: with 10-character
                    // dates, the six spaces, the literal text and the dates give start 32. A
                    // 4-character book name and a 3-character camp name then give end 39. With
                    // both names empty, start equals end and the span covers nothing.
                    val text1Builder = StringBuilder()
                    text1Builder.append("      于")
                    text1Builder.append(data.start_date.orEmpty())
                    text1Builder.append("至")
                    text1Builder.append(data.end_date.orEmpty())
                    text1Builder.append("，参加了")
                    val start = text1Builder.length
                    text1Builder.append(data.book_name.orEmpty())
                    text1Builder.append(data.camp_name.orEmpty())
                    val end = text1Builder.length
                    text1Builder.append("，已完成学习营全部打卡任务。")
                    val spannableString = SpannableString(text1Builder)
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor("#DC9420")),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    holder.getView<TextView>(R.id.text1).text =
                        spannableString
                    val finishDate = holder.getView<TextView>(R.id.finishDate)
                    finishDate.text = data.finish_date.orEmpty()
                    val qrCode = holder.getView<ImageView>(R.id.qrCode)
                    ImageLoader.loadSimple(qrCode.context, data.qrcode_image, qrCode)
                    val company = holder.getView<TextView>(R.id.company)
                    company.text = data.company_name
                    val content = holder.getView<View>(R.id.content)
                    // Centres the content block vertically in the space below the status bar:
                    // (screen height - status bar height - dp_559 in px) / 2, with integer
                    // division. Example: 2340 - 72 - 1677 gives 591, so the top margin is 295.
                    val contentParams = content.layoutParams as ConstraintLayout.LayoutParams
                    contentParams.topMargin =
                        (activity.getScreenHeight() - activity.getStatusBarHeight() - activity.getResources()
                            .getDimensionPixelOffset(R.dimen.dp_559)) / 2
                    content.layoutParams = contentParams
                    // The empty listener makes the content consume its taps, so they do not fall
                    // through to root, whose tap closes the dialog.
                    content.setOnClickListener {}
                    val root = holder.getView<View>(R.id.root)
                    root.setOnClickListener {
                        campEndedDialogDismiss(activity, campEndedDialog)
                    }
                    val leftBtn = holder.getView<ImageView>(R.id.leftBtn)
                    val rightBtn = holder.getView<ImageView>(R.id.rightBtn)
                    // With no buttons, both button views are left as the layout sets them and the
                    // method stops here. The handlers above are already in place.
                    if (data.button_list.isNullOrEmpty()) return
                    // One button fills only the left slot. Two or more fill the left and right
                    // slots from the first two entries, and any further entries are ignored.
                    when (data.button_list!!.size) {
                        1 -> {
                            leftBtn.letVisible()
                            ImageLoader.loadSimple(
                                activity,
                                data.button_list!![0].title_image,
                                leftBtn
                            )
                            // A button with a null or empty action closes the dialog with the
                            // fly-out and records a close click. Otherwise its JSON is posted as
                            // an ActionEvent and the dialog stays open. An optional tga_event
                            // object inside the action is forwarded to clickEventTrack.
                            leftBtn.setOnClickListener {
                                val action = data.button_list!![0].action
                                if (action == null || action.size() == 0) {
                                    campEndedDialogDismiss(activity, campEndedDialog)
                                    clickEventTrack("结业证书弹窗", bookId, "关闭弹窗")
                                } else {
                                    EventBus.getDefault().post(ActionEvent(action.toString()))
                                    if (action.has("tga_event")) {
                                        clickEventTrack(action.get("tga_event").asJsonObject)
                                    }
                                }
                            }
                        }
                        else -> {
                            leftBtn.letVisible()
                            ImageLoader.loadSimple(
                                activity,
                                data.button_list!![0].title_image,
                                leftBtn
                            )
                            leftBtn.setOnClickListener {
                                val action = data.button_list!![0].action
                                if (action == null || action.size() == 0) {
                                    campEndedDialogDismiss(activity, campEndedDialog)
                                    clickEventTrack("结业证书弹窗", bookId, "关闭弹窗")
                                } else {
                                    EventBus.getDefault().post(ActionEvent(action.toString()))
                                    if (action.has("tga_event")) {
                                        clickEventTrack(action.get("tga_event").asJsonObject)
                                    }
                                }
                            }
                            rightBtn.letVisible()
                            ImageLoader.loadSimple(
                                activity,
                                data.button_list!![1].title_image,
                                rightBtn
                            )
                            // The right button follows the same rule, using the second entry of
                            // button_list.
                            rightBtn.setOnClickListener {
                                val action = data.button_list!![1].action
                                if (action == null || action.size() == 0) {
                                    campEndedDialogDismiss(activity, campEndedDialog)
                                    clickEventTrack("结业证书弹窗", bookId, "关闭弹窗")
                                } else {
                                    EventBus.getDefault().post(ActionEvent(action.toString()))
                                    if (action.has("tga_event")) {
                                        clickEventTrack(action.get("tga_event").asJsonObject)
                                    }
                                }
                            }
                        }
                    }
                }
            })
            // Window setup: setOutCancel(true), no dimming behind the window, the shared enter
            // style, and a height derived from the full screen height through fitHeight.
            setOutCancel(true)
            setDimAmount(0f)
            setAnimStyle(R.style.DialogEnterAnimation)
            setHeight(
                DensityUtils.fitHeight(
                    activity,
                    activity.getScreenHeight().toFloat()
                ).toInt()
            )
        }
        return campEndedDialog
    }

    /**
     * Builds the check-in success dialog. Its content grows in from the point where
     * congratulateDialogDismiss sends it, and closing uses that same method, so entry and exit
     * mirror each other.
     */
    private fun getCampPunchDialog(
        activity: FragmentActivity,
        data: StudyCampDialogDetail,
        bookId: String?,
    ): JalrorixNiceDialog {
        lateinit var campPunchDialog: JalrorixNiceDialog
        campPunchDialog = JalrorixNiceDialog.newInstance().apply {
            setLayoutId(R.layout.dy_dialog_punch_success)
            setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val lottieView = holder.getView<LottieAnimationView>(
                        R.id.lottieView
                    )
                    lottieView.setAnimation("camp_punch_success_lottie/data.json")
                    lottieView.setImageAssetsFolder("camp_punch_success_lottie/images")
                    lottieView.playAnimation()
                    val content = holder.getView<View>(R.id.content)
                    // Entry animation over 500 ms: the content fades from 0 to 1 and grows from 0
                    // to full size. It also moves from half the width minus 55 dp to the right and
                    // half the height minus 62.5 dp up, back to its laid-out position.
                    val animator1 =
                        ObjectAnimator.ofFloat(content, View.ALPHA, 0f, 1f)
                    val animator2 =
                        ObjectAnimator.ofFloat(content, View.SCALE_X, 0f, 1f)
                    val animator3 =
                        ObjectAnimator.ofFloat(content, View.SCALE_Y, 0f, 1f)
                    val animator4: ObjectAnimator = ObjectAnimator.ofFloat(
                        content,
                        View.TRANSLATION_X,
                        activity.getScreenWidth() / 2f - DensityUtils.dp2px(
                            activity,
                            55f
                        ),
                        0f
                    )
                    val animator5: ObjectAnimator = ObjectAnimator.ofFloat(
                        content,
                        View.TRANSLATION_Y,
                        -activity.getScreenHeight() / 2f + DensityUtils.dp2px(
                            activity,
                            62.5f
                        ),
                        0f
                    )
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(
                        animator1,
                        animator2,
                        animator3,
                        animator4,
                        animator5
                    )
                    animatorSet.duration = 500L
                    animatorSet.start()
                    val close = holder.getView<ImageView>(R.id.close)
                    close.visible()
                    // Both the close button and a tap on the content close the dialog. Only the
                    // content tap also posts data.action, serialized to JSON, when it is present.
                    close.setOnClickListener {
                        congratulateDialogDismiss(activity, campPunchDialog)
                        clickEventTrack("打卡成功弹窗", bookId, "关闭弹窗")
                    }
                    content.setOnClickListener {
                        congratulateDialogDismiss(activity, campPunchDialog)
                        clickEventTrack("打卡成功弹窗", bookId, "关闭弹窗")
                        if (data.action != null) {
                            EventBus.getDefault()
                                .post(ActionEvent(GsonUtil.createGsonString(data.action)))
                        }
                    }
                    // root gets an empty listener, so a tap beside the content does nothing here,
                    // unlike the other three dialogs, where a root tap closes them.
                    val root = holder.getView<View>(R.id.root)
                    root.setOnClickListener {

                    }
                }
            })
            setOutCancel(true)
            setDimAmount(0f)
            setAnimStyle(R.style.DialogEnterAnimation)
            setHeight(
                DensityUtils.fitHeight(
                    activity,
                    activity.getScreenHeight().toFloat()
                ).toInt()
            )
        }
        return campPunchDialog
    }

    /**
     * Builds the task-complete dialog. It takes no bookId and has no buttons; show closes it after
     * 3.5 s, and a tap on root closes it earlier through the same fly-out.
     */
    private fun getCongratulateDialog(
        activity: FragmentActivity,
        data: StudyCampDialogDetail
    ): JalrorixNiceDialog {
        lateinit var congratulateDialog: JalrorixNiceDialog
        congratulateDialog = JalrorixNiceDialog.newInstance().apply {
            setLayoutId(R.layout.dy_dialog_congratulate)
            setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val lottieView = holder.getView<LottieAnimationView>(
                        R.id.lottieView
                    )
                    lottieView.setAnimation("congratulate_lottie/congratulate.json")
                    lottieView.setImageAssetsFolder("congratulate_lottie/images")
                    lottieView.playAnimation()
                    val content = holder.getView<View>(R.id.content)
                    // Same grow-in entry as the check-in dialog, starting at the offset where
                    // congratulateDialogDismiss ends.
                    val animator1 =
                        ObjectAnimator.ofFloat(content, View.ALPHA, 0f, 1f)
                    val animator2 =
                        ObjectAnimator.ofFloat(content, View.SCALE_X, 0f, 1f)
                    val animator3 =
                        ObjectAnimator.ofFloat(content, View.SCALE_Y, 0f, 1f)
                    val animator4: ObjectAnimator = ObjectAnimator.ofFloat(
                        content,
                        View.TRANSLATION_X,
                        activity.getScreenWidth() / 2f - DensityUtils.dp2px(
                            activity,
                            55f
                        ),
                        0f
                    )
                    val animator5: ObjectAnimator = ObjectAnimator.ofFloat(
                        content,
                        View.TRANSLATION_Y,
                        -activity.getScreenHeight() / 2f + DensityUtils.dp2px(
                            activity,
                            62.5f
                        ),
                        0f
                    )
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(
                        animator1,
                        animator2,
                        animator3,
                        animator4,
                        animator5
                    )
                    animatorSet.duration = 500L
                    animatorSet.start()
                    val screenWidth = activity.getScreenWidth()
                    val contentParams = content.layoutParams as ConstraintLayout.LayoutParams
                    // The content height keeps a 375:415 width-to-height ratio, and the title and
                    // subtitle margins are fixed fractions of that height. Example: 1080 px wide
                    // gives 1195 px high, a title margin of 895 px and a subtitle margin of 1010
                    // px.
                    val contentHeight = (screenWidth * 415f / 375f).toInt()
                    contentParams.height = contentHeight
                    content.layoutParams = contentParams
                    val title = holder.getView<TextView>(R.id.title)
                    val titleParams = title.layoutParams as ConstraintLayout.LayoutParams
                    titleParams.topMargin = (contentHeight * 0.7493976f).toInt()
                    title.layoutParams = titleParams
                    title.text = data.task_text.orEmpty()

                    val subTitleLayout = holder.getView<View>(R.id.subTitleLayout)
                    val subTitleParams = subTitleLayout.layoutParams as ConstraintLayout.LayoutParams
                    subTitleParams.topMargin = (contentHeight * 0.8457831f).toInt()
                    subTitleLayout.layoutParams = subTitleParams
                    val subTitle = holder.getView<TextView>(R.id.subTitle)
                    subTitle.text = data.power_text.orEmpty()
                    // Consumes taps on the content so that only taps on root, outside it, close
                    // the dialog early.
                    content.setOnClickListener {}
                    val root = holder.getView<View>(R.id.root)
                    root.setOnClickListener {
                        congratulateDialogDismiss(activity, congratulateDialog)
                    }
                }
            })
            // No setAnimStyle is applied to this dialog, unlike the other three; its entry comes
            // only from the content animator above.
            setOutCancel(true)
            setDimAmount(0f)
            setHeight(
                DensityUtils.fitHeight(
                    activity,
                    activity.getScreenHeight().toFloat()
                ).toInt()
            )
        }
        return congratulateDialog
    }

    /**
     * Builds the medal dialog: a sliding banner and title, a rotating background, a medal that
     * scales in, and share and close controls.
     */
    private fun getMedalDialog(
        activity: FragmentActivity,
        data: StudyCampDialogDetail,
        bookId: String?,
    ): JalrorixNiceDialog {
        lateinit var medalDialog: JalrorixNiceDialog
        medalDialog = JalrorixNiceDialog.newInstance().apply {
            setLayoutId(R.layout.dy_dialog_medal)
            setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val lottieView = holder.getView<LottieAnimationView>(
                        R.id.gift
                    )
                    lottieView.setAnimation("medal_lottie/medal.json")
                    lottieView.setImageAssetsFolder("medal_lottie/images")
                    lottieView.playAnimation()
                    // Both slide distances are the screen width minus half the spare width around
                    // a fixed-size element, which equals (screen width + element width) / 2.
                    // Example on 1080 px, with dp_312 at 936 px and dp_248 at 744 px: the banner
                    // starts 1008 px to the left and the title 912 px to the right.
                    val screenWidth = activity.getScreenWidth().toFloat()
                    val bannerWidth =
                        (screenWidth - (screenWidth - activity.getResources()
                            .getDimension(R.dimen.dp_312)) / 2).toInt()
                    val banner = holder.getView<View>(R.id.banner)
                    val animation1 = TranslateAnimation(-bannerWidth.toFloat(), 0f, 0f, 0f)
                    animation1.duration = 500
                    animation1.fillAfter = true
                    banner.startAnimation(animation1)
                    val titleWidth =
                        (screenWidth - (screenWidth - activity.getResources()
                            .getDimension(R.dimen.dp_248)) / 2).toInt()
                    val title = holder.getView<TextView>(R.id.title)
                    title.text = data.title.orEmpty()
                    val animation2 = TranslateAnimation(titleWidth.toFloat(), 0f, 0f, 0f)
                    animation2.duration = 500
                    animation2.fillAfter = true
                    title.startAnimation(animation2)
                    val medalBg = holder.getView<View>(R.id.medalBg)
                    // The background turns a full circle every 5 s about its own centre, repeating
                    // without end at a constant speed because of the linear interpolator.
                    val animation = RotateAnimation(
                        0f,
                        359f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    animation.duration = 5 * 1000L
                    animation.repeatCount = Animation.INFINITE
                    animation.interpolator = LinearInterpolator()
                    medalBg.startAnimation(animation)
                    val medal = holder.getView<ImageView>(R.id.medal)
                    ImageLoader.loadSimple(activity, data.image_url, medal)
                    // The medal scales from 0 to full size about its centre over 500 ms, and
                    // fillAfter keeps the final scale.
                    val animation3 = ScaleAnimation(
                        0f,
                        1f,
                        0f,
                        1f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    animation3.duration = 500
                    animation3.fillAfter = true
                    medal.startAnimation(animation3)
                    val subTitle = holder.getView<TextView>(R.id.subTitle)
                    subTitle.text = data.power_text.orEmpty()
                    val share = holder.getView<View>(R.id.share)
                    // Share posts share_action as an ActionEvent when it is present and records
                    // the share click either way; the dialog stays open.
                    share.setOnClickListener {
                        data.share_action?.apply {
                            EventBus.getDefault().post(ActionEvent(toString()))
                        }
                        clickEventTrack("勋章弹窗", bookId, "分享")
                    }
                    val content = holder.getView<View>(R.id.content)
                    val contentParams = content.layoutParams as ConstraintLayout.LayoutParams
                    // Same vertical centring as the certificate dialog, using dp_444 as the
                    // content height.
                    contentParams.topMargin =
                        (activity.getScreenHeight() - activity.getStatusBarHeight() - activity.getResources()
                            .getDimensionPixelOffset(R.dimen.dp_444)) / 2
                    content.layoutParams = contentParams
                    content.setOnClickListener {}
                    val root = holder.getView<View>(R.id.root)
                    // Both root and close hide the close view at once, before the content fly-out
                    // starts. Only the close button also records a click event.
                    root.setOnClickListener {
                        holder.getView<View>(R.id.close).letGone()
                        medalDialogDismiss(activity, medalDialog)
                    }
                    val close = holder.getView<View>(R.id.close)
                    close.setOnClickListener {
                        it.letGone()
                        medalDialogDismiss(activity, medalDialog)
                        clickEventTrack("勋章弹窗", bookId, "关闭弹窗")
                    }
                }
            })
            setOutCancel(true)
            setDimAmount(0f)
            setAnimStyle(R.style.DialogEnterAnimation)
            setHeight(
                DensityUtils.fitHeight(
                    activity,
                    activity.getScreenHeight().toFloat()
                ).toInt()
            )
        }
        return medalDialog
    }
}
