package app.webview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.holder.RowHolder
import app.holder.ViewHolderFactory
import com.dalvivik.android.developertools.R

/**
 * A list row with a title and its value. A tap hands actionId to the screen's ActionItemHandler
 * (0: no action); checked shows a check mark beside the value; level is the set of arguments the
 * caller left at their defaults, kept as given. A null text leaves only the title.
 */
open class InfoRow @JvmOverloads constructor(
    @JvmField val title: String,
    @JvmField val text: String?,
    @JvmField val checked: Boolean = false,
    @JvmField val actionId: Int = 0,
    @JvmField val level: Int = 0
) : AdapterItem() {

    override fun isItemTheSame(other: AdapterItem): Boolean =
        other.javaClass == javaClass && (other as InfoRow).title == title

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is RowHolder) {
            holder.titleView?.text = title
            holder.textView?.text = text
            holder.textView?.visibility = if (text == null) View.GONE else View.VISIBLE
            holder.iconView?.visibility = if (checked) View.VISIBLE else View.GONE
        }
    }

    override fun createViewHolder(view: View, viewHolderFactory: ViewHolderFactory): RecyclerView.ViewHolder =
        viewHolderFactory.createHolder(view)

    override fun getLayoutRes(): Int = R.layout.adapter_info_row

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass) return false
        other as InfoRow
        return title == other.title && text == other.text && checked == other.checked &&
            actionId == other.actionId && level == other.level
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + checked.hashCode()
        result = 31 * result + actionId
        result = 31 * result + level
        return result
    }

    override fun toString(): String =
        "InfoRow(title=$title, text=$text, checked=$checked, actionId=$actionId, level=$level)"
}
