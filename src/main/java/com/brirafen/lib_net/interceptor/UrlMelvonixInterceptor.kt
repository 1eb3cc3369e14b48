/*
 * Redirects requests whose URL contains one of the listed path fragments to the base URL from
 * HostManager, keeping everything from the matched fragment onward, including the query. Each
 * request's builder passes through applyUrlHostGiza before it is rebuilt, and if rewriting throws,
 * the original request is sent unchanged instead.
 */
package com.brirafen.lib_net.interceptor

import android.content.Context

import com.brirafen.tools.utils.LOG
import com.jalrorix.util.network.HostManager

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UrlMelvonixInterceptor(var context: Context) : Interceptor {
    private val dyHostGazeApis: MutableList<String> = ArrayList()

    /**
     * 设置diyiedu接口，统一由gaze模块处理
     */
    private fun applyUrlHostGiza(builder: Request.Builder, url: String) {
        for (i in dyHostGazeApis) {
            if (url.contains(i)) {
                // Everything before the first occurrence of the fragment (scheme, host and any
                // leading path) is the part replaced.
                val host = url.substring(0, url.indexOf(i))
                // The returned instance is not kept; the call is only made before the base URL is
                // read.
                HostManager.getInstance()
                val replace = url.replace(host, HostManager.getBaseUrl())
                // A string OkHttp cannot parse as a URL makes url() throw, and the catch in
                // intercept then sends the original request.
                builder.url(replace)
                break
            }
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request?
        try {
            var original = chain.request()
            // Inside also, original still refers to the incoming request, so the URL examined is
            // the caller's. The reassignment happens only after build().
            original = original.newBuilder().also { applyUrlHostGiza(it, original.url.toString()) }
                // 通过拦截器来定制http请求
                .method(original.method, original.body)
                .build()
            request = original
        } catch (e: Exception) {
            e.printStackTrace()
            LOG.d("UrlMelvonixInterceptor---->", e.toString())
            request = null
        }
        // request is null only after a caught exception, and then the unmodified request from the
        // chain is sent.
        return chain.proceed(request ?: chain.request())
    }


    /**
     * Entries are matched anywhere in the URL string, query included, and list order does not
     * matter for entries where one is a prefix of another.
     */
    init {
        dyHostGazeApis.add("/sdk/token")
        dyHostGazeApis.add("/sdk/sdk_initialize_v3")
        dyHostGazeApis.add("/sdk/eval_report")
        dyHostGazeApis.add("/sdk/eval_list")
        dyHostGazeApis.add("/sdk/sdk_action_report")
        dyHostGazeApis.add("/sdk/sdk_error_report")
        //阅读时长
        dyHostGazeApis.add("/study/post_user_book_daily_duration")
        //点读时长
        dyHostGazeApis.add("/study/user_open_record")
        //获取用户绑定印表机信息链接
        dyHostGazeApis.add("/cube/sell_printers")
        dyHostGazeApis.add("/reading/listen_detail")
        dyHostGazeApis.add("/reading/read_duration_report")
        dyHostGazeApis.add("/reading/read_rate_report")
        dyHostGazeApis.add("/cube/user_video_duration_report")
        dyHostGazeApis.add("/cube/user_audio_duration_report")
        dyHostGazeApis.add("/cube/super_node_data")
        dyHostGazeApis.add("/cube/user_exercise_statistic_report/")
        //用户习题页面停留时间
        dyHostGazeApis.add("/cube/user_timer_report/")
        //上报n比练习的答题结果
        dyHostGazeApis.add("/cnread/exercise_result_report")
        //答题密码相关接口
        dyHostGazeApis.add("/dashboard/dy_users/set_answer_password/")
        dyHostGazeApis.add("/dashboard/dy_users/verify_answer_password/")
        dyHostGazeApis.add("/dashboard/dy_users/reset_answer_password/")
        dyHostGazeApis.add("/dashboard/dy_users/has_answer_password/")
        //跟读上报
        dyHostGazeApis.add("/cube/follow_eval/report")
        //背诵上报
        dyHostGazeApis.add("/cube/report_recite_eval")
        //跟读评测结果
        dyHostGazeApis.add("/cube/follow_eval/get_result")
        //小节练习评测
        dyHostGazeApis.add("/cube/practice_eval/report")
        //阅读页面小节结束上报接口
        dyHostGazeApis.add("/cube/report_read_section")
        //增加伴读器内容上报
        dyHostGazeApis.add("/study/post_click_read")
        //答题记录删除
        dyHostGazeApis.add("/cube/user_practice_record/practic_delete")
        dyHostGazeApis.add("/cube/user_practice_record/book_practic_delete")
        //退出答题上报
        dyHostGazeApis.add("/cube/post_open_answer_record")
        dyHostGazeApis.add("/cube/user_practice_record")
        //点赞接口
        dyHostGazeApis.add("/cube/interaction_like")
        //背诵上报
        dyHostGazeApis.add("/cube/book_recite_record/list_report")
        dyHostGazeApis.add("/cube/book_recite_record/get_result")
        //上报页码
        dyHostGazeApis.add("/cube/user_bookpage_record")
        //上报时长
        dyHostGazeApis.add("/cube/user_audio_duration_mass_report")
        dyHostGazeApis.add("/reading/read_rate_mass_report")
        //获取互动组件数据
        dyHostGazeApis.add("/cube/video_interact/get_video_interact")
        //录屏上传
        dyHostGazeApis.add("/cube/video_interact/report_interact")
        //读绘本新的点赞接口
        dyHostGazeApis.add("/cube/node_video_interact_info")
    }
}
