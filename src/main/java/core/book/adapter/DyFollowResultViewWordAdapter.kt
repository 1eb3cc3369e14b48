/*
 * Binds one cell per word of an evaluation result, showing the word, its numeric score, a colored
 * score background and a matching text color, with -1 meaning no score. onCreateViewHolder saves
 * the parent's Context, and onBindViewHolder uses it to resolve colors. RecyclerView creates a
 * holder before it binds it, so the color step does run.
 */
package core.book.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.tools.extension.letInvisible
import com.jalrorix.greendao.entity.EvaluationInfo
import diyi.book.R

class DyFollowResultViewWordAdapter(
    private val words: List<EvaluationInfo.DyWordBean>,
    private val englishLesson: Boolean
) : RecyclerView.Adapter<DyFollowResultViewWordAdapter.WordHolder>() {
    private var context: Context? = null

    override fun onBindViewHolder(holder: WordHolder, position: Int) {
        //禁止回收复用该条目
        holder.setIsRecyclable(false)
        val wordItem = words[position]
        val score = wordItem.score
        val word = wordItem.word
        // An empty word shows as blank; otherwise trimIndent removes the common indentation and
        // any blank first and last lines.
        holder.tvWord.text = if (TextUtils.isEmpty(word)) "" else word.trimIndent()
        holder.tvWordScore.text = score.toString()
        if (score == -1) {
            holder.tvWordScore.visibility = View.GONE
        }
        if (englishLesson) {
            //英文布局: 得分背景与单词左右对齐
            val set = ConstraintSet()
            set.clone(holder.wordParent)
            // Ties both the start and the end of scoreBg to tvWord's start and end, so the
            // background lines up with the word on both sides.
            set.connect(R.id.scoreBg, ConstraintSet.START, R.id.tvWord, ConstraintSet.START)
            set.connect(R.id.scoreBg, ConstraintSet.END, R.id.tvWord, ConstraintSet.END)
            set.applyTo(holder.wordParent)
        }
        val ctx = context
        if (ctx != null) {
            var color: Int
            // Bands are checked top-down: 80 and above is green, 60 to 79 is yellow, and anything
            // else is red, so 79 is yellow and a negative score other than -1 is red; -1 hides the
            // background and colors the word black.
            if (score == -1) {
                holder.scoreBg.letInvisible()
                color = ctx.resources.getColor(R.color.black)
            } else if (score >= 80) {
                holder.scoreBg.setImageResource(R.drawable.score_green)
                color = ctx.resources.getColor(R.color.evaluation_score_exl)
            } else if (score >= 60) {
                holder.scoreBg.setImageResource(R.drawable.score_yellow)
                color = ctx.resources.getColor(R.color.evaluation_score_fine)
            } else {
                holder.scoreBg.setImageResource(R.drawable.score_red)
                color = ctx.resources.getColor(R.color.evaluation_score_fail)
            }
            holder.tvWord.setTextColor(color)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordHolder {
        val context = parent.context
        this.context = context
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.dy_follow_score_layout_word, parent, false)
        return WordHolder(inflate)
    }

    override fun getItemCount(): Int {
        return words.size
    }

    inner class WordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvWord: TextView = itemView.findViewById(R.id.tvWord)
        var scoreBg: ImageView = itemView.findViewById(R.id.scoreBg)
        var tvWordScore: TextView = itemView.findViewById(R.id.tvWordScore)
        var wordParent: ConstraintLayout = itemView.findViewById(R.id.wordParent)

    }
}
