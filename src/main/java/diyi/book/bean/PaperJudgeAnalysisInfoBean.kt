package diyi.book.bean

//"title_img_width_rate": 0.8,
//"title_img_wh_ratio": 0.6764705882352942,
//"answer_img_width_rate": 0.8,
//"answer_img_wh_ratio": 0.4343434343434343
data class PaperJudgeAnalysisInfoBean(
    val title_img: String?, val title_img_width_rate: Float, val title_img_wh_ratio: Float,
    val answer_img: String?, val answer_img_width_rate: Float, val answer_img_wh_ratio: Float
) : PagesDTO.AnalysisInfoBean()
