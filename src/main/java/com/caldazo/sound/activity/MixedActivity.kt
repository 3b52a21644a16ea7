/*
 * Builds a screen listing mixed sounds in a recycler view backed by MixedAdapter. onCreate
 * inflates the layout into contentGroup, titles the toolbar, and seeds the adapter with one
 * spacing item. It then obtains MixedViewModel and observes its mixedList. Each emitted list
 * replaces the adapter data and toggles the empty view.
 */
package com.caldazo.sound.activity

import adapter.MixedAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import unnamed.BaseThemeActivity as ThemeActivity
import com.caldazo.walkr.presenter.MixedLayoutManager
import unnamed.ThemeManager
import com.caldazo.walkr.theme.ThemeToolbar as ThemeTabToolbar
import com.caldazo.walkr.view.WRecyclerView
import model.ItemModel as MixedItem
import com.caldazo.walkr.presenter.PVmOwner as ViewModelFactoryProvider
import com.caldazo.sound.R
import viewmodel.MixedViewModel

class MixedActivity : ThemeActivity() {

    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Kotlin's getOrPut treats a stored null as absent, so an id whose lookup returned null is
     * looked up again on every call.
     */
    private fun findCachedView(id: Int) = viewCache.getOrPut(id) { findViewById(id) }

    override fun getStatusBarColor() = ThemeManager.getInstance().getThemeColor()

    override fun getNavigationBarColor() = ThemeManager.getInstance().getThemeColor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.activity_mixed, contentGroup, true)

        findViewById<ThemeTabToolbar>(R.id.toolbar)!!
            .setup(null, ThemeTabToolbar.Tab(getString(R.string.title_mixed)))

        // List
        val recyclerView = findViewById<WRecyclerView>(R.id.recycler_view)!!
        val mAdapter = MixedAdapter()
        recyclerView.layoutManager = MixedLayoutManager(this, 2, mAdapter)
        recyclerView.adapter = mAdapter

        // Item holding a pixel offset
        mAdapter.addItem(MixedItem(666006, resources.getDimensionPixelOffset(R.dimen.list_padding_top)))

        // Widening this to Any lets the is check compile. When the activity implements
        // ViewModelFactoryProvider, its factory builds the view model; otherwise the default
        // ViewModelProvider factory is used.
        val owner: Any = this
        (if (owner is ViewModelFactoryProvider) {
            ViewModelProvider(this, owner.factory())
        } else {
            ViewModelProvider(this)
        }).get(MixedViewModel::class.java).let { model ->
            model.mixedList.observe(this) { list ->
                // One item per mixed sound, with its position
                mAdapter.setData(list.mapIndexed { index, mixed ->
                    MixedItem(9903, mixed, index)
                })
                // INVISIBLE rather than GONE keeps the empty view's space in the layout while the
                // list has items.
                if (list.isEmpty()) {
                    findCachedView(R.id.empty_view)!!.visibility = View.VISIBLE
                } else {
                    findCachedView(R.id.empty_view)!!.visibility = View.INVISIBLE
                }
            }
            model.selectedTab.value = -1
        }
    }
}
