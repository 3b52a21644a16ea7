/*
 * Shows the saved sound mixes in a themed list. onCreate builds a two-column recycler with a
 * MixedAdapter and a leading spacer item, then subscribes to the activity-scoped SoundViewModel.
 * Each emission of mixedSounds is turned into adapter items by loadMixedSounds, which also shows
 * or hides the empty view. The status bar and navigation bar both take the current ThemeManager
 * color.
 */
package com.caldazo.dark.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.caldazo.player.database.SoundMixed
import com.caldazo.walkr.base.ThemeActivity
import com.caldazo.walkr.presenter.MixedLayoutManager
import com.caldazo.walkr.presenter.PVmOwner
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.theme.ThemeToolbar
import com.caldazo.walkr.view.WRecyclerView
import mixer.SoundViewModel
import model.ModelItem
import res.R
import adapters.MixedAdapter

class MixedActivity : ThemeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mixed)
        findViewById<ThemeToolbar>(R.id.toolbar).setTitle(R.string.mixed_title)

        val adapter = MixedAdapter()
        findViewById<WRecyclerView>(R.id.recycler_view).apply {
            layoutManager = MixedLayoutManager(this@MixedActivity, 2, adapter)
            this.adapter = adapter
        }
        // Spacer item of type 666005 whose value is the list_top_space dimension in pixels; it is
        // added before any data arrives.
        adapter.addItem(ModelItem(666005, resources.getDimensionPixelOffset(R.dimen.list_top_space)))

        // Use the owner's factory when the activity supplies one.
        val owner: Any = this
        val viewModel = if (owner is PVmOwner) {
            ViewModelProvider(this, owner.getVmFactory())[SoundViewModel::class.java]
        } else {
            ViewModelProvider(this)[SoundViewModel::class.java]
        }
        viewModel.mixedSounds.observe(this) {
            loadMixedSounds(adapter, this, it)
        }
        // Written on every creation, so any selection held in the view model is reset to -1 here,
        // after the observer is registered.
        viewModel.selectedIndex.value = -1
    }

    companion object {
        private fun loadMixedSounds(
            adapter: MixedAdapter,
            activity: MixedActivity,
            mixed: List<SoundMixed>
        ) {
            // Each mix becomes a type 1008 item carrying its position as id, so three mixes get
            // ids 0, 1 and 2 in list order.
            val list: MutableList<ModelItem> = ArrayList()
            var id = 0
            for (sound in mixed) {
                list.add(ModelItem(1008, sound, id))
                id++
            }
            adapter.setItems(list)
            // The empty view is shown only when the mix list is empty; INVISIBLE rather than GONE
            // keeps its layout space otherwise.
            if (list.isEmpty()) activity.findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
            else activity.findViewById<View>(R.id.empty_view).visibility = View.INVISIBLE
        }
    }

    override fun getStatusBarColor(): Int {
        return ThemeManager.getInstance().getColor()
    }

    override fun getNavigationBarColor(): Int {
        return ThemeManager.getInstance().getColor()
    }
}
