/*
 * Shows each Content's name next to a count rendered as "X" followed by the converted count in a
 * rolling text view. Digits roll through an added 0–9 char order with a shared strategy that
 * scrolls up, with one special case for unchanged digits. textAnim decides whether each bind
 * animates the count or sets it at once. The adapter only reads data, and a caller refreshes
 * counts by notifying after changing them.
 */
package diyi.book.videoQuestion.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.tools.extension.convert
import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy
import com.yy.mobile.rollingtextview.strategy.Direction
import com.yy.mobile.rollingtextview.strategy.NormalAnimationStrategy
import com.yy.mobile.rollingtextview.strategy.SameDirectionStrategy
import diyi.book.bean.Content
import diyi.book.databinding.VideoQuestionLightResultItemLayoutBinding

class LightResultAdapter(val data: List<Content>) :
    RecyclerView.Adapter<LightResultAdapter.VH>() {

    /**
     * Passed to setText on every bind; false shows the new count immediately without rolling.
     */
    var textAnim: Boolean = true

    class VH(val binding: VideoQuestionLightResultItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Same-direction strategy scrolling up; when the old and new char are the same digit, it
     * supplies that digit twice with SCROLL_DOWN instead of the default order, and all other pairs
     * fall back to the normal order lookup.
     */
    private var strategy: CharOrderStrategy? =
        SameDirectionStrategy(Direction.SCROLL_UP, object : NormalAnimationStrategy() {
            override fun findCharOrder(
                sourceChar: Char,
                targetChar: Char,
                index: Int,
                order: Iterable<Char>?,
            ): Pair<List<Char>, Direction> {
                return if (sourceChar == targetChar && Character.isDigit(sourceChar)) {
                    val char = listOf(sourceChar, targetChar)
                    Pair(char, Direction.SCROLL_DOWN)
                } else {
                    super.findCharOrder(sourceChar, targetChar, index, order)
                }
            }
        })

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = data[position]
        holder.binding.resultName.text = item.content
        holder.binding.resultCount.apply {
            animationDuration = 1000
            // strategy is assigned only at its declaration here, so the non-null assertion holds.
            setCharStrategy(strategy!!)
            // Gives the rolling view the digit sequence, so count digits move through 0–9 rather
            // than jumping.
            addCharOrder("0123456789")
            animationInterpolator = AccelerateDecelerateInterpolator()
            // The "X" prefix is a non-digit, so it falls outside the added digit order.
            setText("X" + item.count.convert(), textAnim)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = VideoQuestionLightResultItemLayoutBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
