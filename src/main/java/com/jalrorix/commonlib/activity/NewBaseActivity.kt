/*
 * Sets up a generic base activity that binds a data-binding layout, creates a ViewModel and shows
 * or hides a loading dialog driven by that ViewModel. onCreate runs a fixed order: system bar
 * setup, layout binding from getLayoutId, ViewModel creation from the subclass's first type
 * argument, then the subclass hooks initView, initData, initListener and initObserver, and last
 * the loading observer. mViewModel and mViewBinding are lateinit, so subclasses can use them only
 * from the hooks onward. The loading dialog field is shared by showLoading, dismissLoading and
 * onDestroy.
 */
package com.jalrorix.commonlib.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.quavatec.os.app.baselib.base.NewBaseLoadingDialog
import com.quavatec.os.app.baselib.base.NewBaseViewModel
import diyi.book.R
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class NewBaseActivity<T : NewBaseViewModel, M: ViewDataBinding> : AbsFunctionActivity() {
    companion object {
        private val mActivityList = ArrayList<AppCompatActivity>()
    }

    lateinit var mViewModel: T
    lateinit var mViewBinding: M

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fitSystemBar(this);
        // Assigned before initViewModel and the hooks, so initView can already read mViewBinding.
        mViewBinding = DataBindingUtil.setContentView(this, getLayoutId())
        initViewModel()
        initView()
        initData()
        initListener()
        initObserver()
        liveDataObserve()
    }

    /**
     * 设置沉浸式顶栏
     */
    fun fitSystemBar(activity: Activity) {
        val window = activity.window

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
       //布局延伸到状态栏下，状态栏使用深色图标。
        val flags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        val decorView = window.decorView
        // Together these flags draw content behind the status bar and ask for dark status bar
        // icons.
        decorView.systemUiVisibility =flags

        // The window must draw its own bar background with translucent status cleared, or the
        // transparent statusBarColor below would have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    abstract fun initListener()

    open fun initObserver() {}

    private fun initViewModel() {
        // The cast only holds when the concrete class extends this class directly with concrete
        // types, e.g. class X : NewBaseActivity<LoginVM, ActLoginBinding>() gives LoginVM at index
        // 0.
        val type = javaClass.genericSuperclass
        val modelClass: Class<T> =
            (type as ParameterizedType).actualTypeArguments[0] as Class<T>
        // Scoped to this activity, so the same ViewModel instance comes back after a configuration
        // change.
        mViewModel = ViewModelProvider(this)[modelClass]
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleActions(event: String) {

    }

    private var mLoadingDialog: NewBaseLoadingDialog? = null

    fun showLoading(){
        // dismissLoading always leaves the field null, so every call builds and shows a new
        // dialog.
        dismissLoading()
        if (mLoadingDialog == null) {
            mLoadingDialog = NewBaseLoadingDialog(this)
            mLoadingDialog?.let {
                it.setContentView(R.layout.base_loading_dialog)
                // With both set, the user cannot close the dialog; only dismissLoading does.
                it.setCanceledOnTouchOutside(false)
                it.setCancelable(false)
                val loading= it.findViewById<ImageView>(R.id.iv_loading)
                Glide.with(this as Context).asGif().load(R.mipmap.loading_anim).into(loading)
            }
        }
        mLoadingDialog?.show()
    }

    fun dismissLoading(){
        mLoadingDialog?.let {
            if (!it.isShowing) {
                mLoadingDialog = null
            }
        }
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    /**
     * 监听LiveData
     * 在ViewModel中使用liveData.loading显示/隐藏加载框
     */
    private fun liveDataObserve(){
        mViewModel.loading.observe(this@NewBaseActivity, Observer {
            when(it){
                true -> showLoading()
                false -> dismissLoading()
            }
        })
    }

    override fun onDestroy() {
        // Closing the dialog before the activity is torn down keeps it from outliving its window.
        dismissLoading()
        super.onDestroy()
        "====onDestroy====" + javaClass.simpleName
    }


}
