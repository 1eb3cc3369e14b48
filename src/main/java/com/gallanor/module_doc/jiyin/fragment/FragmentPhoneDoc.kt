/*
 * Lists the phone's documents of one DocType and, on a tap, passes the chosen file's path to the
 * doc pick service if the file is at most 20 MB. initData loads the list through DocumentLoader,
 * and initView then builds the RecyclerView adapter from a copy of it. The adapter shows an
 * empty-view placeholder when there are no entries. Clicks read mDatas by position, so that list
 * and the adapter's list must keep the same order.
 */
package com.gallanor.module_doc.jiyin.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.dialog.CommonDialog
import com.gallanor.comres.entity.result.DocModuleResultEntity
import com.gallanor.comres.type.DocType
import com.gallanor.foundation.file.FileUtils
import com.gallanor.log.LogUtils
import com.gallanor.module_doc.R
import com.gallanor.module_doc.adapter.DocumentAdapter
import com.gallanor.module_doc.common.DocumentLoader
import com.gallanor.module_doc.databinding.DocFragmentDocumentBinding
import com.gallanor.module_doc.entity.DocumentEntity
import com.hi.dhl.binding.viewbind.FragmentViewBinding

/**
 * Lists the phone's documents of one type and hands the picked file to the doc pick service.
 */
class FragmentPhoneDoc(private val docType: DocType, lazyInit: Boolean) :
	BaseComponentFragment(R.layout.doc_fragment_document, lazyInit) {

	private val binding by FragmentViewBinding(DocFragmentDocumentBinding::class.java, this)
	/**
	 * This is lateinit and set only in initData; initRecyclerView and onItemClick need it to be
	 * set already.
	 */
	private lateinit var mDatas: List<DocumentEntity>
	private lateinit var mEmptyView: View
	private lateinit var mAdapter: DocumentAdapter

	fun getDocType(): DocType {
		return docType
	}

	override suspend fun initData() {
		mDatas = DocumentLoader.getInstance(requireActivity()).getDocsByType(getDocType());
	}

	override suspend fun initView() {
		initRecyclerView()
	}

	private fun initRecyclerView() {
		// The adapter shows this view when the list is empty, with its description replaced by the
		// no-document text.
		mEmptyView = (LayoutInflater.from(requireActivity()).inflate(R.layout.layout_empty_view, null) as RelativeLayout)
			.apply {
				findViewById<TextView>(R.id.tv_empty_desc).setText(R.string.no_doc_sub)
			}
		// The adapter gets a mutable copy, so changes made through the adapter do not reach
		// mDatas.
		mAdapter = DocumentAdapter(
			R.layout.doc_item_doc_list_layout_jiyin,
			mDatas.toMutableList()
		)
		binding.rvDocList.layoutManager = LinearLayoutManager(requireActivity())
		mAdapter.run {
			setEmptyView(mEmptyView)
			binding.rvDocList.adapter = this
			setOnItemClickListener { adapter, view, position ->
				onItemClick(adapter, view, position)
			}
		}
	}

	private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		// The adapter position is used as an index into mDatas, which relies on both lists having
		// the same order.
		val docEntity = mDatas[position]
		val fileSize = FileUtils.getFileSize(docEntity.getPath())
		LogUtils.info("initView#setOnItemClickListener fileSize = $fileSize")
		// The limit is 20 * 1024 * 1024 = 20,971,520 bytes. A 21,000,000-byte file opens the
		// max-size dialog, while a file of exactly 20,971,520 bytes is passed on.
		if (fileSize > 20 * 1024 * 1024) {
			CommonDialog.showMaxDocDialog()
			return
		} else {
			// The safe calls mean nothing happens if docPickService or its pickedResponse callback
			// is null.
			RouterUtil.docPickService?.pickedResponse?.invoke(DocModuleResultEntity(docEntity.getPath()))
		}
	}

	//----------------以下是诶个空文档布局，需要时候使用------------------

	private fun initEmptyView() {
		// This does the same inflation and text setup as initRecyclerView, but as a separate step.
		mEmptyView = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_empty_view, null) as RelativeLayout
		mEmptyView.findViewById<TextView>(R.id.tv_empty_desc)
			.setText(R.string.no_doc_sub)
	}
}
