/*
 * Binds one cell per word of a recitation result. It uses the same score bands, -1 handling and
 * English-lesson alignment as DyFollowResultViewWordAdapter, but takes ReciteInfo words and its
 * own layout. The Context saved when a holder is created lets the binding step resolve colors.
 * While that Context is null, the word keeps the layout's default color.
 */
package core.book.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.tools.extension.letInvisible
import com.jalrorix.greendao.entity.ReciteInfo
import diyi.book.R

class DyReciteWordAdapter(
    private val words: List<ReciteInfo.DyWordBean>,
    private val englishLesson: Boolean
) : RecyclerView.Adapter<DyReciteWordAdapter.WordHolder>() {
    private var context: Context? = null

    override fun onBindViewHolder(holder: WordHolder, position: Int) {
        //禁止回收复用该条目
        holder.setIsRecyclable(false)
        val wordItem = words[position]
        val score = wordItem.score
        // The word is shown as given, with no empty check or trimming, unlike the evaluation word
        // adapter.
        holder.tvWord.text = wordItem.word
        holder.tvWordScore.text = score.toString()
        if (score == -1) {
            holder.tvWordScore.visibility = View.GONE
        }
        if (englishLesson) {
            //英文布局: 得分背景与单词左右对齐
            val set = ConstraintSet()
            set.clone(holder.wordParent)
            // Aligns scoreBg's start and end with tvWord's, so the background spans the word's
            // edges in English lessons.
            set.connect(R.id.scoreBg, ConstraintSet.START, R.id.tvWord, ConstraintSet.START)
            set.connect(R.id.scoreBg, ConstraintSet.END, R.id.tvWord, ConstraintSet.END)
            set.applyTo(holder.wordParent)
        }
        val ctx = context
        if (ctx != null) {
            var color: Int
            // 80 and up is green, 60 to 79 is yellow, and below 60 is red, so 60 is yellow; -1
            // hides the background and colors the word black.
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
        // Saved here because onBindViewHolder needs a Context to look up colors and has no parent
        // to take one from.
        this.context = context
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dy_recite_score_layout_word,
                parent, false)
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
