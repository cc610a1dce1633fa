/*
 * Feeds a list of message strings to a RecyclerView: each row is inflated once, its messageText
 * view is found once and kept in the holder, and rebinding only swaps in the text at that
 * position.
 */
package norneria.europeanchattingapp.europedatingsite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the chat's sent messages, one single_message row each.
 */
class MessagesAdapter(private val messagesList: List<String>) : RecyclerView.Adapter<MessagesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false lets the row's layout params resolve, while
        // RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.single_message, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.messageText.text = messagesList[position]
    }

    override fun getItemCount(): Int {
        return messagesList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageText: TextView = view.findViewById(R.id.messageText)
    }
}
