/*
 * Builds a list screen on top of the themed activity. In onCreate the subclass supplies the
 * adapter, which is attached to swipe_recycler_view with a vertical linear layout manager and a
 * scroll listener. The adapter is then given an empty list, and onListReady runs. recyclerView and
 * adapter are lateinit, so they can be used only once onCreate has set them.
 */
package com.caldazo.walkr.base

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldazo.walkr.R
import com.caldazo.walkr.view.ListAdapter

abstract class BaseListActivity : ThemeActivity() {
  protected lateinit var recyclerView: RecyclerView
  protected lateinit var adapter: ListAdapter

  open protected val hasFixedSize: Boolean = true
  var listEnabled = true
  private val scrollListener = ScrollListener(0, this)

  init {
    BaseListHelper(0, this)
  }

  abstract fun createAdapter(): ListAdapter

  open fun onListReady() {}

  override fun getLayoutId(): Int {
    return R.layout.c_swipe_list
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    adapter = createAdapter()

    recyclerView = findViewById<RecyclerView>(R.id.swipe_recycler_view).also {
      it.adapter = adapter
      it.layoutManager = LinearLayoutManager(this)
      it.addOnScrollListener(scrollListener)
    }
    adapter.setItems(ArrayList())

    // Runs last, so overrides see the adapter attached and already holding an empty list.
    onListReady()
  }
}
