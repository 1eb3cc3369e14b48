/*
 * Turns one device log entry into a flat record of a finished print job, and lets callers build,
 * read and change that record. The log value is a JSON array of objects, each with a numeric
 * "piid" and a "value". The parsing constructor maps each piid onto one field through the private
 * constants. The other two constructors and the setters fill the same fields directly. No field is
 * checked against the ranges listed beside the constants, and any property not supplied stays at
 * Java's default of 0 or null. toString prints every field for logging.
 */
package com.gallanor.miotservice.entity;

import com.gallanor.log.LogUtils;
import com.lanvirel.common.devicelog.DeviceLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *	  Rosemary ihp_finished_jobs
 */
public class RosemaryFinishedJob {
	/**
	 * These piid constants are used only as case labels in the parsing constructor, so they must
	 * stay compile-time constants with distinct values; two equal values would make the switch
	 * fail to compile. Giving a constant a value the device never sends leaves its field at its
	 * default without any error.
	 */
	private static final int ROSEMARY_PROPETY_JOB_ID = 17;	// 任务ID 	>0
	private static final int ROSEMARY_PROPETY_JOB_STATE = 53;	// 作业状态 	>0.JOB_STATE_UNSPECIFIED >1.JOB_STATE_SCANNING >2.JOB_STATE_CANCEL
	private static final int ROSEMARY_PROPETY_JOB_SUB_STATE = 54;	// 作业表示状态 	>0.JOB_SUB_STATE_STATE_UNSPECIFIED >1.JOB_SUB_STATE_STATE_COMPLETED >2.JOB_SUB_STATE_STATE_CANCELED >3.JOB_SUB_STATE_STATE_ABORTED
	private static final int ROSEMARY_PROPETY_JOB_STATE_REASON = 55;	// 作业状态原因 	>0.JOB_STATE_REASON_UNSPECIFIED >1.JOB_STATE_REASON_SERVICE_OFF_LINE >2.JOB_STATE_REASON_SERVICE_JOB_COMPLETED_SUCCESSFULLY >3.JOB_STATE_REASON_SERVICE_CANCELED_BY_OPERATOR >4.JOB_STATE_REASON_SERVICE_JOB_PAUSED
	private static final int ROSEMARY_PROPETY_PRINT_COLOR_MODE = 47;	// 打印输出颜色模式 	>0.COLOR_UNKNOWN >1.COLOR_YES >2.COLOR_NO
	private static final int ROSEMARY_PROPETY_PRINT_QUALITY = 22;	// 打印质量 
	private static final int ROSEMARY_PROPETY_COPIES = 49;	// 打印份数 	>1-999
	private static final int ROSEMARY_PROPETY_DOCUMENT_FORMAT = 21;	// 文档格式
	private static final int ROSEMARY_PROPETY_DOCUMENT_NAME = 23;		// 文件名
	private static final int ROSEMARY_PROPETY_FILE_SIZE = 50;	// 文件大小 
	private static final int ROSEMARY_PROPETY_MEDIA_SIZE = 52;	// 作业介质尺寸 	>0.MEDIA_SIZE_UNKNOWN >1.MEDIA_SIZE_CUSTOM >2.MEDIA_SIZE_OFICIO >3.MEDIA_SIZE_FOLIO >4.MEDIA_SIZE_T_16K >5.MEDIA_SIZE_T_8K >6.MEDIA_SIZE_T_4X6IN >7.MEDIA_SIZE_T_5X7IN >8.MEDIA_SIZE_LETTER >9.MEDIA_SIZE_LEGAL >10.MEDIA_SIZE_A3 >11.MEDIA_SIZE_B4 >12.MEDIA_SIZE_A4 >13.MEDIA_SIZE_ExecutiveJIS >14.MEDIA_SIZE_B5JIS >15.MEDIA_SIZE_INVITATION_CARD >16.MEDIA_SIZE_T_12INCH >17.MEDIA_SIZE_T_3_5INCH >18.MEDIA_SIZE_T_5_5X8_5INCH
	private static final int ROSEMARY_PROPETY_MEDIA_TYPE = 77;	// 介质类型 	>0.MEDIA_TYPE_UNKNOWN >1.MEDIA_TYPE_PLAIN >2.MEDIA_TYPE_GLOSSY >3.MEDIA_TYPE_SEMIGLOSSY >4.MEDIA_TYPE_SUPERIOR >5. MEDIA_TYPE_INVITATION_CARD
	private static final int ROSEMARY_PROPETY_MEDIA_TOP_MARGIN = 100;	// 介质顶部留白 	>0.TOP_OFFSET5MM >1.TOP_OFFSET3MM >2.TOP_OFFSET0MM
	private static final int ROSEMARY_PROPETY_ORDER = 79;	// 输出页面顺序 	>0.ORDER_ASCENDING_ORDER >1.ORDER_DESCENDING_ORDER
	private static final int ROSEMARY_PROPETY_SCALE = 81;	// 缩放 	>0.LAYOUT_ACTUAL_SIZE >1.LAYOUT_POSTER >2.LAYOUT_PICTURE_PACKAGE >3.LAYOUT_TWO_UP >4.LAYOUT_FOUR_UP
	private static final int ROSEMARY_PROPETY_ORIENTATION = 80;	// 页面方向 	>0.PORTRAIT >1.LANDSCAPE
	private static final int ROSEMARY_PROPETY_USER_ACCOUNT = 29;	// 用户昵称 
	private static final int ROSEMARY_PROPETY_COLLATE = 82;	// 输出顺序 	>0.COLLATE_UNCOLLATED >1.COLLATE_COLLATED
	private static final int ROSEMARY_PROPETY_ROTATION = 84;	// 文档自动旋转 	>0.AUTO_ROTATION_OFF >1.AUTO_ROTATION_ON
	private static final int ROSEMARY_PROPETY_FIDELITY = 83;	// 图像处理算法 	>0.COLOR_ENHANCED_OFF >1.COLOR_ENHANCED_ON
	private static final int ROSEMARY_PROPETY_LINKAGE_TYPE = 57;	// 业务联动类型 	>0.COPY_WITHOUT_LINKAGE >1.COPY_LINKAGE_TYPE_SINGLE_SIDE_TO_SINGLE_SIDE >2.COPY_LINKAGE_TYPE_SINGLE_SIDE_TO_DOUBLE_SIDE >3.COPY_LINKAGE_TYPE_DOUBLE_SIDE_TO_SINGLE_SIDE
	private static final int ROSEMARY_PROPETY_JOB_TYPE = 76;	// 作业来源类型 	>0.JOB_TYPE_UNKNOWN >1.JOB_TYPE_LOCAL_PRINT >2.JOB_TYPE_REMOTE_PRINT >3.JOB_TYPE_SUPPLIES
	private static final int ROSEMARY_PROPETY_CHANNEL = 28;	// 渠道信息 	>0.FINISHED_JOB_CHANNEL_UNKNOWN >1.FINISHED_JOB_CHANNEL_ALEXA >2.FINISHED_JOB_CHANNEL_XIAOWEI >3.FINISHED_JOB_CHANNEL_HIPRINT
	private static final int ROSEMARY_PROPETY_FULLBLEED = 99;	// 无边距打印 	>0.FULLBLEED_OFF >1.FULLBLEED_ON
	private static final int ROSEMARY_PROPETY_PRINTING_PAGE_NO = 58;	// 当前打印页码
	private static final int ROSEMARY_PROPETY_TOTAL_PAGES = 59;	// 总页数
	/**
	 * The four timing properties sit next to each other in the code but not in numeric order (146,
	 * 147, 145, 143). Match on the constant names, not on their position, when adding or moving
	 * entries.
	 */
	private static final int ROSEMARY_PROPETY_JOB_WAIT_TIME = 146;	// Job receiving time 
	private static final int ROSEMARY_PROPETY_LOCAL_RENDERING_TIME = 147;	// Job local rendering time
	private static final int ROSEMARY_PROPETY_JOB_EXECUTE_TIME = 145;	// Job execute time 
	private static final int ROSEMARY_PROPETY_FILE_DOWNLOAD_TIME = 143;	// Job file download time 
	/**
	 * The UUID property is read with getString in the parser, unlike the numeric properties around
	 * it.
	 */
	private static final int ROSEMARY_PROPETY_UUID = 148;	// UUID
	
	/**
	 * Every int field reads 0 when its piid was missing from the log. Several property lists above
	 * also define 0 as their unknown or unspecified value, so a getter returning 0 cannot tell an
	 * absent property from an explicit 0.
	 */
	private int jobId;	// 任务ID
	/**
	 * This and the other two String fields (documentName, userAccount) stay null when their piid
	 * is absent or the object comes from the no-arg constructor.
	 */
	private String uuid;// UUID
	private int jobState;	// 作业状态 
	private int jobSubState;	// 作业表示状态 
	private int jobStateReason;	// 作业状态原因 
	private int printColorMode;	// 打印输出颜色模式 
	private int printQuality;	// 打印质量 
	private int copies;	// 打印份数 
	private int documentFormat;// 文档格式
	private String documentName;	// 文件名
	private int fileSize;	// 文件大小 
	private int mediaSize;	// 作业介质尺寸 
	private int mediaTopMargin;	// 介质顶部留白 
	private int order;	// 输出页面顺序 
	private int scale;	// 缩放 
	private int orientation;	// 页面方向 
	private String userAccount;	// 用户昵称
	private int collate;	// 输出顺序
	private int rotation;	// 文档自动旋转
	private int fidelity;	// 图像处理算法
	private int linkageType;	// 业务联动类型
	private int jobType;	// 作业来源类型
	private int channel;	// 渠道信息
	private int fullbleed;	// 无边距打印
	private int printingPageNo;	// 当前打印页码
	private int totalPages;	// 总页数
	private int jobWaitTime;	// Job receiving time
	private int localRenderingTime;	// Job local rendering time
	private int jobExecuteTime;	// Job execute time
	private int fileDownloadTime;	// File download time
	private int mediaType;// 介质类型
	
	/**
	 * Fills the fields from devLog.getValue(). The entries are handled in array order, so if a
	 * piid appears twice, the later entry overwrites the earlier one. Any piid with no matching
	 * constant is skipped by the default branch.
	 */
	public RosemaryFinishedJob(DeviceLog devLog) {
		try {
			// Throws JSONException if the value text is not a JSON array. The catch below then
			// leaves every field at its default.
			JSONArray jsonArray = new JSONArray(devLog.getValue());
			// Example: a value of
			// [{"piid":17,"value":42},{"piid":53,"value":2},{"piid":999,"value":5}] gives one pass
			// per element. It sets jobId to 42 and jobState to 2, and ignores piid 999. All other
			// fields stay 0 or null.
			for (int i = 0; i < jsonArray.length(); i++) {
				// getJSONObject throws if an element is not an object. That aborts the loop, so no
				// later elements are read either.
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// A missing or non-integer "piid" throws here and ends parsing for the whole
				// array. It does not skip just that element.
				switch (jsonObject.getInt("piid")) {
				case ROSEMARY_PROPETY_JOB_ID:// 任务ID 
					// Each int case reads "value" with getInt. A missing or non-numeric value
					// throws and stops the loop at this element. Fields already assigned by
					// earlier elements keep their values.
					jobId = jsonObject.getInt("value");
					break;
				case ROSEMARY_PROPETY_UUID:
					// String properties are read with getString instead of getInt, so changing
					// which piids are strings means changing the getter call in the matching case.
					uuid = jsonObject.getString("value");
					break;
				case ROSEMARY_PROPETY_JOB_STATE:// 作业状态 
					jobState = jsonObject.getInt("value");
					break;
				case ROSEMARY_PROPETY_JOB_SUB_STATE:// 作业表示状态 
					jobSubState = jsonObject.getInt("value");
					break;
				case ROSEMARY_PROPETY_JOB_STATE_REASON:// 作业状态原因 
					jobStateReason = jsonObject.getInt("value");
					break;
				case ROSEMARY_PROPETY_PRINT_COLOR_MODE:// 打印输出颜色模式 
					printColorMode = jsonObject.getInt("value");
					break;
				case ROSEMARY_PROPETY_PRINT_QUALITY:// 打印质量 
					printQuality = jsonObject.getInt("value");
					break;
					case ROSEMARY_PROPETY_COPIES:// 打印份数
					copies = jsonObject.getInt("value");
					break;
				case ROSEMARY_PROPETY_DOCUMENT_FORMAT:// 文档格式
					documentFormat = jsonObject.getInt("value");
					break;
				case ROSEMARY_PROPETY_DOCUMENT_NAME:// 文件名
					// Same pattern as uuid: only the document name, user account and UUID cases
					// read strings.
					documentName = jsonObject.getString("value");
					break;
				case ROSEMARY_PROPETY_FILE_SIZE:// 文件大小 
					fileSize = jsonObject.getInt("value");
					break;
				case ROSEMARY_PROPETY_MEDIA_SIZE:// 作业介质尺寸 
					mediaSize = jsonObject.getInt("value");
					break;
				case ROSEMARY_PROPETY_MEDIA_TOP_MARGIN:// 介质顶部留白 
					mediaTopMargin = jsonObject.getInt("value");
					break;
				case ROSEMARY_PROPETY_ORDER:// 输出页面顺序 
					order = jsonObject.getInt("value");
					break;
				case ROSEMARY_PROPETY_SCALE:// 缩放 
					scale = jsonObject.getInt("value");
					break;
				case ROSEMARY_PROPETY_ORIENTATION:// 页面方向 
					orientation = jsonObject.getInt("value");
					break;
				case ROSEMARY_PROPETY_USER_ACCOUNT:// 用户昵称 
					userAccount = jsonObject.getString("value");
					break;
					case ROSEMARY_PROPETY_COLLATE://输出顺序
						collate = jsonObject.getInt("value");
						break;
					case ROSEMARY_PROPETY_ROTATION://文档自动旋转
						rotation = jsonObject.getInt("value");
						break;
					case ROSEMARY_PROPETY_FIDELITY://图像处理算法
						fidelity = jsonObject.getInt("value");
						break;
					case ROSEMARY_PROPETY_LINKAGE_TYPE://业务联动类型
						linkageType = jsonObject.getInt("value");
						break;
					case ROSEMARY_PROPETY_JOB_TYPE://作业来源类型
						jobType = jsonObject.getInt("value");
						break;
					case ROSEMARY_PROPETY_CHANNEL://渠道信息
						channel = jsonObject.getInt("value");
						break;
					case ROSEMARY_PROPETY_FULLBLEED://无边距打印
						fullbleed = jsonObject.getInt("value");
						break;
					case ROSEMARY_PROPETY_PRINTING_PAGE_NO://当前打印页码
						printingPageNo = jsonObject.getInt("value");
						break;
					case ROSEMARY_PROPETY_TOTAL_PAGES://总页数
						totalPages = jsonObject.getInt("value");
						break;
					case ROSEMARY_PROPETY_JOB_WAIT_TIME:
						jobWaitTime = jsonObject.getInt("value");
						break;
					case ROSEMARY_PROPETY_LOCAL_RENDERING_TIME:
						localRenderingTime = jsonObject.getInt("value");
						break;
					case ROSEMARY_PROPETY_JOB_EXECUTE_TIME:
						jobExecuteTime = jsonObject.getInt("value");
						break;
					case ROSEMARY_PROPETY_FILE_DOWNLOAD_TIME:
						fileDownloadTime = jsonObject.getInt("value");
						break;
					case ROSEMARY_PROPETY_MEDIA_TYPE://介质类型
						mediaType = jsonObject.getInt("value");
						break;
				// Unknown piids are tolerated, so a device sending extra properties still parses.
				// Any new property needs both a constant and a case here to be kept.
				default:
					break;
				}
			}
		} catch (JSONException e) {
			// The exception is logged and swallowed, so the constructor always returns an object.
			// It may be partly filled: every field set before the failing element keeps its value,
			// and the rest stay at their defaults. Callers get no signal that parsing failed.
			LogUtils.e("e = " + e.getMessage());
			e.printStackTrace();
		}
	
	}

	/**
	 * Stores each argument unchanged, with no range or null checks. Most parameters are adjacent
	 * ints, so swapping two arguments compiles silently. The order here must match the field each
	 * argument is assigned to below.
	 */
	public RosemaryFinishedJob(int jobId, String uuid, int jobState, int jobSubState, int jobStateReason,
							   int printColorMode, int printQuality, int copies,
							   int documentFormat, String documentName,
							   int fileSize, int mediaSize, int mediaTopMargin, int order, int scale, int orientation,
							   String userAccount,
							   int collate, int rotation, int fidelity,
							   int linkageType, int jobType, int channel, int fullbleed,
							   int printingPageNo, int totalPages,
							   int jobWaitTime, int localRenderingTime, int jobExecuteTime, int fileDownloadTime,
							   int mediaType) {
		this.jobId = jobId;
		this.uuid = uuid;
		this.jobState = jobState;
		this.jobSubState = jobSubState;
		this.jobStateReason = jobStateReason;
		this.printColorMode = printColorMode;
		this.printQuality = printQuality;
		this.copies = copies;
		this.documentFormat = documentFormat;
		this.documentName = documentName;
		this.fileSize = fileSize;
		this.mediaSize = mediaSize;
		this.mediaTopMargin = mediaTopMargin;
		this.order = order;
		this.scale = scale;
		this.orientation = orientation;
		this.userAccount = userAccount;
		this.collate = collate;
		this.rotation = rotation;
		this.fidelity = fidelity;
		this.linkageType = linkageType;
		this.jobType = jobType;
		this.channel = channel;
		this.fullbleed = fullbleed;
		this.printingPageNo = printingPageNo;
		this.totalPages = totalPages;
		this.jobWaitTime = jobWaitTime;
		this.localRenderingTime = localRenderingTime;
		this.jobExecuteTime = jobExecuteTime;
		this.fileDownloadTime = fileDownloadTime;
		this.mediaType = mediaType;
	}

	/**
	 * Leaves every int field at 0 and every String field at null. The setters are then the only
	 * way to fill the record.
	 */
	public RosemaryFinishedJob() {
		super();
	}

	/**
	 * Every getter returns the stored field as is. None applies the value lists documented beside
	 * the constants.
	 */
	public int getChannel() {
		return channel;
	}
	public int getCollate() {
		return collate;
	}
	public int getCopies() {
		return copies;
	}
	public int getDocumentFormat() {
		return documentFormat;
	}
	public String getDocumentName() {
		return documentName;
	}
	public int getFidelity() {
		return fidelity;
	}

	public int getFileDownloadTime() {
		return fileDownloadTime;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getFullbleed() {
		return fullbleed;
	}

	public int getJobExecuteTime() {
		return jobExecuteTime;
	}

	/**
	 * jobId is 0 when piid 17 was absent or malformed in the log, not only when the device
	 * reported 0.
	 */
	public int getJobId() {
		return jobId;
	}

	/**
	 * jobState, jobSubState and jobStateReason are set independently. The parser does not check
	 * that they agree with each other.
	 */
	public int getJobState() {
		return jobState;
	}

	public int getJobStateReason() {
		return jobStateReason;
	}

	public int getJobSubState() {
		return jobSubState;
	}
	public int getJobType() {
		return jobType;
	}

	public int getJobWaitTime() {
		return jobWaitTime;
	}

	public int getLinkageType() {
		return linkageType;
	}

	public int getLocalRenderingTime() {
		return localRenderingTime;
	}

	public int getMediaSize() {
		return mediaSize;
	}

	public int getMediaTopMargin() {
		return mediaTopMargin;
	}

    public int getMediaType() {
        return mediaType;
    }

	public int getOrder() {
		return order;
	}

	public int getOrientation() {
		return orientation;
	}

	public int getPrintColorMode() {
		return printColorMode;
	}

	public int getPrintQuality() {
		return printQuality;
	}

	public int getPrintingPageNo() {
		return printingPageNo;
	}
	public int getRotation() {
		return rotation;
	}
	public int getScale() {
		return scale;
	}
	public int getTotalPages() {
		return totalPages;
	}
	public String getUserAccount() {
		return userAccount;
	}

	/**
	 * May return null after the parsing constructor if the UUID property was not sent.
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * Every setter overwrites its field with the given value and performs no validation. A value
	 * outside the documented range, such as copies of 0 or 1000, is stored as is.
	 */
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public void setCollate(int collate) {
		this.collate = collate;
	}
	public void setCopies(int copies) {
		this.copies = copies;
	}
	public void setDocumentFormat(int documentFormat) {
		this.documentFormat = documentFormat;
	}
	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}
	public void setFidelity(int fidelity) {
		this.fidelity = fidelity;
	}
	public void setFileDownloadTime(int fileDownloadTime) {
		this.fileDownloadTime = fileDownloadTime;
	}
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}
	public void setFullbleed(int fullbleed) {
		this.fullbleed = fullbleed;
	}
	public void setJobExecuteTime(int jobExecuteTime) {
		this.jobExecuteTime = jobExecuteTime;
	}
	public void setJobId(int jobId) {
		this.jobId = jobId;
	}
	/**
	 * Setting jobState does not update jobSubState or jobStateReason, so callers must keep those
	 * in step themselves.
	 */
	public void setJobState(int jobState) {
		this.jobState = jobState;
	}
	public void setJobStateReason(int jobStateReason) {
		this.jobStateReason = jobStateReason;
	}
	public void setJobSubState(int jobSubState) {
		this.jobSubState = jobSubState;
	}
	public void setJobType(int jobType) {
		this.jobType = jobType;
	}
	public void setJobWaitTime(int jobWaitTime) {
		this.jobWaitTime = jobWaitTime;
	}
	public void setLinkageType(int linkageType) {
		this.linkageType = linkageType;
	}
	public void setLocalRenderingTime(int localRenderingTime) {
		this.localRenderingTime = localRenderingTime;
	}
	public void setMediaSize(int mediaSize) {
		this.mediaSize = mediaSize;
	}
	public void setMediaTopMargin(int mediaTopMargin) {
		this.mediaTopMargin = mediaTopMargin;
	}

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

	public void setOrder(int order) {
		this.order = order;
	}
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
	public void setPrintColorMode(int printColorMode) {
		this.printColorMode = printColorMode;
	}
	public void setPrintQuality(int printQuality) {
		this.printQuality = printQuality;
	}
	public void setPrintingPageNo(int printingPageNo) {
		this.printingPageNo = printingPageNo;
	}
	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
	public void setScale(int scale) {
		this.scale = scale;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Lists all fields in field-declaration order. The three String fields are wrapped in single
	 * quotes, and a null one prints as 'null'.
	 */
	@Override
	public String toString() {
		// Builds the text by plain concatenation, so a new field must be added here by hand to
		// appear in log output.
		return "RosemaryFinishedJob{" +
				"jobId=" + jobId +
				", uuid='" + uuid + '\'' +
				", jobState=" + jobState +
				", jobSubState=" + jobSubState +
				", jobStateReason=" + jobStateReason +
				", printColorMode=" + printColorMode +
				", printQuality=" + printQuality +
				", copies=" + copies +
				", documentFormat=" + documentFormat +
				", documentName='" + documentName + '\'' +
				", fileSize=" + fileSize +
				", mediaSize=" + mediaSize +
				", mediaTopMargin=" + mediaTopMargin +
				", order=" + order +
				", scale=" + scale +
				", orientation=" + orientation +
				", userAccount='" + userAccount + '\'' +
				", collate=" + collate +
				", rotation=" + rotation +
				", fidelity=" + fidelity +
				", linkageType=" + linkageType +
				", jobType=" + jobType +
				", channel=" + channel +
				", fullbleed=" + fullbleed +
				", printingPageNo=" + printingPageNo +
				", totalPages=" + totalPages +
				", jobWaitTime=" + jobWaitTime +
				", localRenderingTime=" + localRenderingTime +
				", jobExecuteTime=" + jobExecuteTime +
				", fileDownloadTime=" + fileDownloadTime +
				", mediaType=" + mediaType +
				'}';
	}
}
