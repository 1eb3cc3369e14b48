/*
 * Stand-in for the character strategies of RollingTextView (JitPack only): for each position of
 * the text, the characters it rolls through from the old character to the new one.
 */
package com.yy.mobile.rollingtextview.strategy

enum class Direction { SCROLL_UP, SCROLL_DOWN }

interface CharOrderStrategy {
    fun findCharOrder(sourceChar: Char, targetChar: Char, index: Int, order: Iterable<Char>?): Pair<List<Char>, Direction>
}

/** Rolls through the order list from the source to the target character (or jumps when absent). */
open class NormalAnimationStrategy : CharOrderStrategy {
    override fun findCharOrder(sourceChar: Char, targetChar: Char, index: Int, order: Iterable<Char>?): Pair<List<Char>, Direction> {
        val list = order?.toList() ?: emptyList()
        val from = list.indexOf(sourceChar)
        val to = list.indexOf(targetChar)
        if (from < 0 || to < 0 || from == to) return Pair(listOf(sourceChar, targetChar), Direction.SCROLL_DOWN)
        return if (from < to) Pair(list.subList(from, to + 1), Direction.SCROLL_DOWN)
        else Pair(list.subList(to, from + 1).reversed(), Direction.SCROLL_UP)
    }
}

/** Every character rolls the same way, using the other strategy for the characters passed. */
open class SameDirectionStrategy(private val direction: Direction, private val other: CharOrderStrategy = NormalAnimationStrategy()) : CharOrderStrategy {
    override fun findCharOrder(sourceChar: Char, targetChar: Char, index: Int, order: Iterable<Char>?): Pair<List<Char>, Direction> =
        Pair(other.findCharOrder(sourceChar, targetChar, index, order).first, direction)
}

object Strategy {
    @JvmStatic
    fun NormalAnimation(): CharOrderStrategy = NormalAnimationStrategy()

    @JvmStatic
    fun SameDirectionAnimation(direction: Direction): CharOrderStrategy = SameDirectionStrategy(direction)
}
