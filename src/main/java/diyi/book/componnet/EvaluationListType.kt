package diyi.book.componnet

import com.google.gson.reflect.TypeToken
import com.jalrorix.greendao.entity.EvaluationInfo

import java.util.ArrayList

// TypeToken需要导入包com.google.gson.reflect.TypeToken
internal class EvaluationListType : TypeToken<ArrayList<EvaluationInfo>>() {

}
