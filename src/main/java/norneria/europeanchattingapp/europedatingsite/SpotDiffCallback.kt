/*
 * DiffUtil first asks for both sizes, then calls areItemsTheSame on candidate pairs, and calls
 * areContentsTheSame only on pairs that already matched; a matched pair with unequal fields is
 * rebound in place rather than moved.
 */
package norneria.europeanchattingapp.europedatingsite

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares two decks for DiffUtil. Each createSpots call makes its own Spot objects, so a card is
 * the same item only when it is the same object; equal fields mean the same content.
 */
class SpotDiffCallback(private val old: List<Spot>, private val new: List<Spot>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return old.size
    }

    override fun getNewListSize(): Int {
        return new.size
    }

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return old[oldPosition] === new[newPosition]
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return old[oldPosition] == new[newPosition]
    }
}
