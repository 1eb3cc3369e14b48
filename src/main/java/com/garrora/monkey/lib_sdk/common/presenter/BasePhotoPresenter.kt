/*
 * Lets a user pick a photo from the camera or the gallery, asking for permissions first, and then
 * crops, compresses and uploads it to OSS for a CompressView. showChooseImageSourceDialog leads to
 * a permission check, which opens the camera or the gallery under one of the request codes; the
 * hosting Activity then feeds the resulting Uri or File back into crop or compressImage.
 * Compression stores its output in mFinalPath, and ossUpload stores mFinalProject, so reUpload can
 * repeat the last single upload. uploadFileList uploads several files one after another,
 * collecting their URLs in tempUploadUrls. Both upload paths share retryGetOssTokenTime, which
 * caps OSS config refetches on error code 1.
 */
package com.garrora.monkey.lib_sdk.common.presenter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils

import androidx.core.content.FileProvider

import com.garrora.monkey.lib_sdk.R
import com.garrora.monkey.lib_sdk.common.dialog.ChooseImageSourceDialog
import com.garrora.monkey.lib_sdk.common.dialog.PermissionDialog
import com.garrora.monkey.lib_sdk.common.utils.OSSEntityProvider
import com.garrora.monkey.lib_sdk.common.utils.ToastUtil
import com.garrora.monkey.lib_sdk.common.view.CompressView
import com.garrora.monkey.lib_sdk.library.alioss.OSSManagerFactory
import com.garrora.monkey.lib_sdk.library.alioss.callback.OSSUploadCallback
import com.garrora.monkey.lib_sdk.utils.AppUtils
import com.garrora.monkey.lib_sdk.utils.FileUtils
import com.garrora.monkey.lib_sdk.utils.ImageUtil
import com.garrora.monkey.lib_sdk.utils.Logger
import com.garrora.monkey.lib_sdk.utils.NetworkUtil
import com.garrora.monkey.lib_sdk.utils.PrivacyUtil
import com.garrora.monkey.lib_sdk.utils.UriUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * 操作图片的父类
 * 图片功能（拍照、选照片）拼检查权限  压缩 裁剪 上传OSS
 */
open class BasePhotoPresenter<T : CompressView?> : OSSPresenter<T>() {

    /**
     * The three distinct codes let the hosting Activity tell camera, gallery and crop results
     * apart when they come back with the same callback.
     */
    companion object {
        /**
         * 从相册获取图片标识
         */
        const val REQUEST_CODE_ALBUM = 160

        /**
         * 从相机获取图片标识
         */
        const val REQUEST_CODE_CAMERA = 161

        /**
         * 打开截图界面标识
         */
        const val REQUEST_CODE_CROP = 162
    }

    /**
     * 拍照生成的临时文件
     */
    var tempFile: File? = null

    /**
     * 保存图片裁剪结果
     */
    var localFile: File? = null

    /**
     * 用于上传时OSS失败的重试
     */
    private var retryGetOssTokenTime: Int = 0

    /**
     * 上传成功的url地址
     */
    var uploadUrl: String? = null

    /**
     * 用于多图上传的图片url
     */
    var tempUploadUrls = ArrayList<String>()

    /**
     * 保存上传的服务代码
     */
    private var mFinalProject: String? = null

    /**
     * 保存上传图片路径
     */
    private var mFinalPath: String? = null

    /**
     * 检查相机权限
     */
    private fun checkCameraPermission(
            activity: Activity?,
            permission: RxPermissions?, cancelListener: Runnable?
    ) {
        // The camera also needs both storage permissions, so the system prompt is skipped only
        // when all three are already granted.
        if (PrivacyUtil.hasPermission(
                        activity,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
        ) {
            openCamera(activity)
        } else {
            // The explanation dialog comes before the system prompt; its first callback starts the
            // request, and the trailing one runs cancelListener when the user backs out of the
            // dialog.
            PermissionDialog.createDialog(
                    activity,
                    activity?.resources?.getString(R.string.monkey_sdk_privacy_content_permission), {
                // RxPermissions.request emits a single boolean that is true only when every listed
                // permission is granted, so partial consent counts as refusal.
                permission?.request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)?.subscribe { aBoolean: Boolean ->
                    if (aBoolean) {
                        openCamera(activity)
                    } else {
                        // The caller is told about the refusal through cancelListener before the
                        // toast appears, so it can reset its own UI.
                        cancelListener?.run()
                        ToastUtil.showToast(
                                activity?.resources?.getString(R.string.monkey_sdk_camera_permission_refuse)
                        )
                    }
                }
            }
            ) { cancelListener?.run() }
        }
    }

    /**
     * 检查sd卡权限
     */
    private fun checkStorePermission(
            activity: Activity?,
            permission: RxPermissions?,
            cancelListener: Runnable?
    ) {
        // Picking from the gallery needs only the two storage permissions, not the camera.
        if (PrivacyUtil.hasPermission(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
        ) {
            toAlbum(activity)
        } else {
            // 检查权限，在SD卡中读取照片需要开启存储权限
            PermissionDialog.createDialog(
                    activity,
                    activity?.resources?.getString(R.string.monkey_sdk_privacy_content_permission_gallery),
                    {
                        permission?.request(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )?.subscribe { aBoolean: Boolean ->
                            if (aBoolean) {
                                toAlbum(activity)
                            } else {
                                cancelListener?.run()
                                ToastUtil.showToast(
                                        activity?.resources?.getString(R.string.monkey_sdk_oral_sd_write_permission_refuse)
                                )
                            }
                        }
                    }
            ) { cancelListener?.run() }
        }
    }

    /**
     * 打开相机
     */
    private fun openCamera(activity: Activity?) {
        // Each capture gets a freshly named file, and the previous capture file is deleted first
        // so old photos do not pile up in the image directory.
        if (tempFile != null && tempFile!!.exists()) {
            tempFile?.delete()
        }
        tempFile = File(FileUtils.getImageDir(), FileUtils.getImageName())
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The uri property is derived from tempFile, so it must be read after tempFile is
        // reassigned above, or it would point at the deleted file.
        val uri = this.uri
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // EXTRA_OUTPUT makes the camera app write the full-size image to this FileProvider Uri
        // instead of returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        activity?.startActivityForResult(intent, REQUEST_CODE_CAMERA)
    }

    /**
     * 图片压缩
     */
    fun compressImage(activity: Activity?, uri: Uri) {
        // Runs on the io scheduler and delivers on the main thread; the result is the compressed
        // file path, or an empty string when compression throws.
        mDisposable.b(
            Observable.just(uri)
                .map(Function { uri1: Uri ->
                    val filePath = UriUtils.getFilePathByUri(activity, uri)
                    // If the Uri cannot be resolved to a file path, the EXIF rotation cannot be
                    // read and the image is compressed with 0 degrees.
                    var imageDegree = 0
                    if (!TextUtils.isEmpty(filePath)) {
                        imageDegree = ImageUtil.readPictureDegree(filePath)
                    }
                    try {
                        return@Function ImageUtil.compressByUri(
                            activity,
                            uri,
                            imageDegree
                        )
                    } catch (e: Exception) {
                        // An Exception is logged and any other Throwable is swallowed; both fall
                        // through to the empty-string result below.
                        Logger.e("error:" + e.message)
                    } catch (e: Throwable) {
                    }
                    ""
                })
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe { s ->
                    mFinalPath = s
                    // mFinalPath is set before the view is told, so reUpload sees the same path
                    // the view receives, including an empty one.
                    view?.onCompressFinish(s)
                }
        )
    }


    /**
     * 图片裁剪
     */
    fun crop(activity: Activity?, uri: Uri?) {
        // A null Uri returns early, leaving any previous localFile in place.
        if (uri == null) {
            return
        }
        // The old crop result is deleted and a new file name is generated for each crop.
        if (localFile != null && localFile!!.exists()) {
            localFile?.delete()
        }
        localFile = File(FileUtils.getImageDir(), FileUtils.getImageName())
        // 调用系统裁剪
        val intent = Intent("com.android.camera.action.CROP")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "image/*")
        // The crop box is 1:1 with a 252 by 252 output, and return-data is false, so the crop is
        // written to localFile through EXTRA_OUTPUT rather than returned as a bitmap in the result
        // Intent.
        intent.putExtra("crop", "true")
        //裁剪框比例
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        //输出图片大小
        intent.putExtra("outputX", 252)
        intent.putExtra("outputY", 252)
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(localFile))
        // The JPEG format name is passed as the output format the crop app should use when it
        // writes the file.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        activity?.startActivityForResult(intent, REQUEST_CODE_CROP)
    }

    /**
     * The Uri is recomputed on every read from the current tempFile and is null before any photo
     * has been started.
     */
    val uri: Uri?
        /**
         * 获取文件Uri
         */
        get() = getUri(tempFile)

    /**
     * 错误处理
     */
    fun handleError(title: String, msg: String) {
        // The title argument is not used; the loading indicator is hidden and only msg is shown.
        view.hideFloatLoading()
        view?.showToast(msg)
    }

    /**
     * 图片上传到阿里云
     *
     * @param path      上传文件在本地目录的位置
     * @param project   项目代号
     */
    fun ossUpload(path: String, project: String) {
        // The network check runs before the loading indicator is shown, so a failure here only
        // shows a toast.
        if (!NetworkUtil.isNetAvailable()) {
            handleError(
                getString(R.string.monkey_sdk_net_server_error),
                getString(R.string.monkey_sdk_upload_net_unavailable_desc)
            )
            return
        }
        view?.showFloatLoading()
        // The project is kept so reUpload can repeat this upload with the same OSS manager.
        mFinalProject = project

        //生成上传文件名
        val objectKey = FileUtils.getImageName()

        //获取OSS配置信息
        val entity = OSSEntityProvider.getInstance().getOssEntity()
        // With no cached OSS config, a fetch is started and the method returns with the loading
        // indicator still shown; the upload is not started here, but reUpload can repeat it with
        // the stored project and path.
        if (entity == null || entity.files == null || entity.files.page_correction == null) {
            getOssInfo()
            return
        }

        //上传到阿里云正式开始
        OSSManagerFactory.getOSSManager(project).uploadFile(
            entity.files.page_correction.path,
            objectKey,
            path,
            object : OSSUploadCallback {

                /**
                 * 上传失败
                 *
                 * @param errCode 错误码
                 * @param msg     信息
                 */
                override fun onUploadFileFailed(errCode: Int, msg: String) {
                    // mFinalPath is cleared on every failure, including code 1, so a later
                    // reUpload does nothing until compression sets a path again.
                    mFinalPath = null
                    when (errCode) {
                        // Code 1 drops the cached OSS config and fetches it again. The counter is
                        // private and is only ever incremented, so this presenter refetches at
                        // most three times; the fourth code-1 failure, for example, shows the
                        // upload error instead.
                        1 -> { // 清除缓存的OSS信息后重新获取
                            OSSEntityProvider.getInstance().setOssEntity(null)
                            if (retryGetOssTokenTime < 3) {
                                retryGetOssTokenTime++
                                getOssInfo()
                                return
                            } else {
                                handleError(
                                    getString(R.string.monkey_sdk_upload_fail),
                                    getString(R.string.monkey_sdk_upload_fail_retry)
                                )
                                return
                            }
                        }

                        // Codes 5 and 4 both show the network title, but each uses a different
                        // description string.
                        5 -> {
                            handleError(
                                getString(R.string.monkey_sdk_net_server_error),
                                getString(R.string.monkey_sdk_upload_net_unavailable_desc)
                            )
                            return
                        }

                        4 -> {
                            handleError(
                                getString(R.string.monkey_sdk_net_server_error),
                                getString(R.string.monkey_sdk_net_unavailable_desc)
                            )
                            return
                        }
                        else -> {
                            handleError(
                                getString(R.string.monkey_sdk_upload_fail),
                                getString(R.string.monkey_sdk_upload_fail_retry)
                            )
                            return
                        }
                    }
                }

                /**
                 * 上传成功
                 *
                 * @param url 上传成功后文件url地址
                 */
                override fun onUploadFileSuccess(url: String) {
                    // Success also clears mFinalPath, and an empty URL is handled as a failure.
                    Logger.i("onUploadFileSuccess", url)
                    mFinalPath = null
                    if (!TextUtils.isEmpty(url)) {
                        view?.onUploadFileSuccess(path, url)
                        view.hideFloatLoading()
                    } else {
                        handleError(
                            getString(R.string.monkey_sdk_upload_fail),
                            getString(R.string.monkey_sdk_upload_fail_retry)
                        )
                    }
                }
            })
    }

    /**
     * Only repeats the single-file upload, and only when both a path and a project have been
     * stored.
     */
    fun reUpload() {
        if (mFinalPath != null) {
            if (mFinalProject != null) {
                ossUpload(mFinalPath!!, mFinalProject!!)
            }
        }
    }

    /**
     * 检验获取保存图片的权限
     * 同意后执行相应操作
     *
     * @param activity       提供Context支持权限检查
     * @param permission     权限工具类
     * @param cancelListener 取消拍照或选择照片回调
     */
    @JvmOverloads
    fun showChooseImageSourceDialog(
            activity: Activity,
            permission: RxPermissions,
            cancelListener: Runnable? = null
    ) {
        // The first dialog callback goes to the camera, the second to the gallery, and
        // cancelListener covers dismissal.
        ChooseImageSourceDialog(activity).createDialog(
                {
                    checkCameraPermission(
                            activity,
                            permission,
                            cancelListener
                    )
                }, {
            checkStorePermission(
                    activity,
                    permission,
                    cancelListener
            )
        }, cancelListener
        )
    }

    /**
     * 从系统相册获取图片
     */
    open fun toAlbum(activity: Activity?) {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for image content that can be opened as a
        // stream; a failure to start the chooser is only logged.
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            activity?.startActivityForResult(
                Intent.createChooser(intent, "图片选择"),
                REQUEST_CODE_ALBUM
            )
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * 获取文件Uri
     */
    fun getUri(file: File?): Uri? {
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared in the manifest, or getUriForFile throws IllegalArgumentException.
        return if (file == null) {
            null
        } else FileProvider.getUriForFile(
            AppUtils.getContext(),
            AppUtils.getContext().packageName + ".provider",
            file
        )
    }

    /**
     * 上传图片流操作
     */
    fun uploadFileList(pathList: ArrayList<String>?, project: String) {
        // A null or empty list does nothing; otherwise the URLs from any earlier batch are cleared
        // before the new batch starts.
        if (pathList != null && pathList.size > 0) {
            tempUploadUrls.clear()
            ossUpload(pathList, project)
        }
    }

    /**
     * 多张图片上传
     */
    private fun ossUpload(pathList: ArrayList<String>, project: String) {
        // Each call uploads the head of pathList, removes it on success and calls itself again, so
        // the caller's list is emptied as the upload proceeds.
        if (!NetworkUtil.isNetAvailable()) {
            handleError(
                getString(R.string.monkey_sdk_net_server_error),
                getString(R.string.monkey_sdk_upload_net_unavailable_desc)
            )
            return
        }
        view?.showFloatLoading()

        val entity = OSSEntityProvider.getInstance().getOssEntity()
        // Unlike the single upload, a missing config starts a fetch and also shows the failure at
        // once, so the batch has to be started again by the caller.
        if (null == entity || null == entity.files || null == entity.files.page_correction) {
            getOssInfo()
            handleError(
                getString(R.string.monkey_sdk_upload_fail),
                getString(R.string.monkey_sdk_upload_fail_retry)
            )
            return
        }
        // An empty list ends the chain and reports every URL collected so far in upload order.
        if (pathList.isEmpty()) {
            view?.hideFloatLoading()
            view?.onUploadFileSuccess(tempUploadUrls)
            return
        }
        val path: String = pathList[0]
        // Empty or missing paths are skipped without an error, so fewer URLs can come back than
        // paths went in; for example, ["a.jpg", "", "b.jpg"] with both files present yields two
        // URLs.
        if (TextUtils.isEmpty(path)) {
            pathList.remove(path)
            ossUpload(pathList, project)
            return
        }
        if (!File(path).exists()) {
            pathList.remove(path)
            ossUpload(pathList, project)
            return
        }

        //生成上传文件名
        val objectName = FileUtils.getImageName()
        OSSManagerFactory.getOSSManager(project)
            .uploadFile(entity.files.page_correction.path,
                objectName,
                path,
                object : OSSUploadCallback {
                    // Any failure stops the chain and leaves the remaining paths in the list; on
                    // code 1 under the retry limit no error is shown and loading stays visible.
                    override fun onUploadFileFailed(errCode: Int, msg: String) {
                        when (errCode) {
                            1 -> {
                                OSSEntityProvider.getInstance().setOssEntity(null)
                                if (retryGetOssTokenTime < 3) {
                                    retryGetOssTokenTime++
                                    getOssInfo()
                                } else {
                                    handleError(
                                        getString(R.string.monkey_sdk_upload_fail),
                                        getString(R.string.monkey_sdk_upload_fail_retry)
                                    )
                                }
                            }

                            5 -> {
                                handleError(
                                    getString(R.string.monkey_sdk_net_server_error),
                                    getString(R.string.monkey_sdk_upload_net_unavailable_desc)
                                )
                            }

                            4 -> {
                                handleError(
                                    getString(R.string.monkey_sdk_net_server_error),
                                    getString(R.string.monkey_sdk_net_unavailable_desc)
                                )
                            }

                            else -> {
                                handleError(
                                    getString(R.string.monkey_sdk_upload_fail),
                                    getString(R.string.monkey_sdk_upload_fail_retry)
                                )
                            }
                        }
                    }

                    override fun onUploadFileSuccess(url: String) {
                        if (!TextUtils.isEmpty(url)) {
                            tempUploadUrls.add(url)
                            // remove drops the first matching element, which is the head just
                            // uploaded, and the next upload is started from inside this callback.
                            pathList.remove(path)
                            ossUpload(pathList, project)
                        } else {
                            handleError(
                                getString(R.string.monkey_sdk_upload_fail),
                                getString(R.string.monkey_sdk_upload_fail_retry)
                            )
                        }
                    }
                })
    }

    /**
     * 图片压缩
     */
    fun compressImage(context: Context?, file: File) {
        // Compresses with compressBySystem and then compressBySize on the io scheduler; the
        // context argument is not used.
        mDisposable.b(Observable.just(file)
                .map(Function { file1: File ->
                    val compressFile = ImageUtil.compressBySystem(file.path)
                    ImageUtil.compressBySize(compressFile)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ s ->
                    mFinalPath = s
                    view?.onCompressFinish(s)
                }, { e ->
                    Logger.e("error:" + e.message)
                    // On error, both mFinalPath and the view receive an empty string, so the view
                    // treats an empty path as failed compression.
                    mFinalPath = ""
                    view?.onCompressFinish("")
                })
        )
    }
}
