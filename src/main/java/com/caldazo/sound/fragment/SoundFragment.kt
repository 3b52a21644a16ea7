/*
 * Shows a grid of sound tiles, with any saved mixes listed first under headings, and links the
 * floating buttons to their presenters. initView sets up the layout and the presenters. initData
 * then observes the mixes from the activity-scoped SoundViewModel and rebuilds the adapter's whole
 * item list on every change. The vip flag comes from the fragment's arguments and goes both to the
 * button group and to every sound item.
 */
package com.caldazo.sound.fragment

import adapter.SoundAdapter
import android.content.res.Configuration
import android.util.TypedValue
import androidx.lifecycle.ViewModelProvider
import base.RecyclerFragment
import com.caldazo.sound.R
import com.caldazo.sound.database.SoundMixed
import com.caldazo.walkr.presenter.MixedLayoutManager
import com.caldazo.walkr.presenter.PVmOwner
import com.caldazo.walkr.presenter.PresenterGroup
import unnamed.DimensionUtils
import com.caldazo.walkr.view.WRecyclerView
import manager.SoundManager
import model.ItemModel
import presenter.FabPresenter
import presenter.HomePresenter
import presenter.MixedPresenter
import com.caldazo.sound.presenter.FuncTimerPresenter as TimerPresenter
import presenter.VolumePresenter
import viewmodel.SoundViewModel

open class SoundFragment : RecyclerFragment() {
  override fun getLayoutId() = R.layout.fragment_sound

  override fun createAdapter(): WRecyclerView.Adapter {
    return SoundAdapter()
  }

  private fun needVip(): Boolean {
    return arguments?.getBoolean("intent_need_vip") ?: false
  }

  override fun initView() {
    // Landscape uses 4 columns and any other orientation uses 2. Full-span items take the whole
    // row either way.
    val spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 2
    view!!.findViewById<WRecyclerView>(R.id.recycler_view)!!.layoutManager = object : MixedLayoutManager(context, spanCount, getAdapter()) {
      // Header items span the whole row.
      override fun isFullSpan(position: Int) = this@SoundFragment.getAdapter().getItem(position).type == 9905
    }
    // The footer holds 100dp converted to pixels by DimensionUtils.
    getAdapter().addFooter(ItemModel(666006, DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 100f), 0))

    PresenterGroup(getRootView())
        .addPresenter(R.id.fab, FabPresenter())
        .addPresenter(R.id.fab_timer, TimerPresenter())
        .addPresenter(R.id.fab_volume, VolumePresenter())
        .addPresenter(R.id.fab_mixed, MixedPresenter())
        .addPresenter(R.id.fab_home, HomePresenter())
        .bind(ItemModel(666000, needVip()))
  }

  // Back in view (e.g. from the mixes grid), each tile shows again whether its sound plays.
  override fun onResume() {
    super.onResume()
    getAdapter().notifyDataSetChanged()
  }

  override fun initData() {
    // The activity's own factory is used when the activity offers one. Both branches scope the
    // view model to the activity, so fragment and activity share one SoundViewModel.
    val viewModel = if (activity is PVmOwner) {
      ViewModelProvider(requireActivity(), (activity as PVmOwner).factory()
      ).get(SoundViewModel::class.java)
    } else {
      ViewModelProvider(requireActivity()).get(SoundViewModel::class.java)
    }
    viewModel.getAllMixed().observe(this) { list ->
      updateItems(viewModel, list)
    }
  }

  /**
   * For example, two saved mixes give a heading, mix, mix, heading, then one item per sound. With
   * no mixes, the list holds only the sounds and no headings.
   */
  private fun updateItems(viewModel: SoundViewModel, list: List<SoundMixed>) {
    viewModel.setMixedList(list)
    val items = arrayListOf<ItemModel>()
    if (list.isNotEmpty()) {
      items.add(ItemModel(9905, resources.getString(R.string.my_collection)))
      list.forEach {
        items.add(ItemModel(9904, it))
      }
      items.add(ItemModel(9905, resources.getString(R.string.hot_recommend)))
    }
    val isVip = needVip()
    SoundManager.getSounds().forEach {
      items.add(ItemModel(9900, it, isVip))
    }
    getAdapter().setData(items)
  }
}
