package d.g.a.b.a.f

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import d.g.a.b.a.d.d_2
import d.g.a.b.a.d.f_2
import d.g.a.b.a.e.a

open class b_2 : d_2 {
    lateinit var h: BaseQuickAdapter<*, *>
    @JvmField
    var b = false
    @JvmField
    var f = false
    @JvmField
    var g = false
    @JvmField
    var e = false
    @JvmField
    var a: f_2? = null
    @JvmField
    var c: LoadMoreStatus? = null
    lateinit var d: a

    fun c() {
        // Returns while already Loading, so repeated triggers do not notify the adapter again or
        // restart loading.
        if (c == LoadMoreStatus.Loading) {
            return
        }
        c = LoadMoreStatus.Loading
        h.notifyItemChanged(a())
        b()
    }

    fun a(holder: BaseViewHolder) {
        holder.itemView.setOnClickListener {
            // A click retries only after Fail or Complete, or after End when e is set. Clicks
            // during Loading do nothing.
            if (c == LoadMoreStatus.Fail ||
                c == LoadMoreStatus.Complete ||
                (e && c == LoadMoreStatus.End)
            ) {
                c()
            }
        }
    }

    fun a(): Int {
        // Returns -1 when h.n() is true. Otherwise the result is h.g() + h.c().size + h.e(), for
        // example 1 + 20 + 0 = 21.
        if (h.n()) {
            return -1
        }
        val startPos = h.g()
        val count = h.c().size
        val totalItemCount = startPos + count
        return totalItemCount + h.e()
    }

    /**
     * Returns the largest entry, or -1 for a null or empty array. For example, [3, 7, 5] gives 7.
     */
    fun a(positions: IntArray?): Int {
        var max = -1
        positions?.let {
            if (it.isNotEmpty()) {
                for (position in it) {
                    if (position > max) {
                        max = position
                    }
                }
            }
        }
        return max
    }

    fun a(layoutManager: LinearLayoutManager): Boolean {
        val lastCompletePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val itemCount = h.itemCount
        // True unless both the first and the last item are fully visible, that is, unless the
        // whole list fits on screen.
        return lastCompletePosition + 1 != itemCount ||
                layoutManager.findFirstCompletelyVisibleItemPosition() != 0
    }

    fun b() {
        c = LoadMoreStatus.Loading
        val recyclerView = h.m().get()
        recyclerView?.post {
            val listener = a
        }
    }

}
