package jalrorix.commonlib.model;

import com.jalrorix.util.model.OssUploadBaseModel;

/** A book-module message sent after its file is uploaded (netUrl). */
public class OssModuleUploadRefactorBaseModel extends OssUploadBaseModel {
}
