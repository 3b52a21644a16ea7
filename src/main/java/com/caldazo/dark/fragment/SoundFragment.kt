/*
 * Fills the main sound list through the hooks of BaseListFragment. It supplies the layout and a
 * MixedAdapter, then sets up a layout manager, adds a spacer item and binds four panel presenters.
 * The list is rebuilt whenever the SoundViewModel publishes mixes. The view model is taken from
 * the activity, so this fragment shares the same instance with any other screen of that activity.
 */
package com.caldazo.dark.fragment

import androidx.lifecycle.ViewModelProvider
import com.caldazo.walkr.presenter.MixedLayoutManager
import com.caldazo.walkr.presenter.PVmOwner
import com.caldazo.walkr.util.ScreenUtil
import com.caldazo.walkr.view.WRecyclerView
import sounds.SoundManager
import header.HeaderPresenter
import mixer.SoundViewModel
import base.BaseListFragment
import model.ModelItem
import com.caldazo.walkr.presenter.PresenterRegistry
import res.R
import adapters.MixedAdapter
import panels.PlayerPresenter
import panels.SettingsPresenter
import panels.TimerPresenter

class SoundFragment : BaseListFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_sound
    }

    override fun createAdapter(): WRecyclerView.Adapter {
        return MixedAdapter()
    }

    override fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<WRecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = object:
            MixedLayoutManager(context, 2, recyclerAdapter) {
            // Only types 1007, 666008 and 666005 return true here; every other item follows the
            // regular rule of MixedLayoutManager.
            override fun isFullSpan(pos: Int): Boolean {
                val type = recyclerAdapter.getItem(pos).type
                return type == 1007 || type == 666008 || type == 666005
            }
        }

        // Spacer of type 666005 whose height is 100 dp converted to pixels.
        recyclerAdapter.insertItem(ModelItem(666005, ScreenUtil.dpToPx(100f, context), 0))

        // One model is bound to all four registered presenters. Its flag is false only for a
        // single package name. A null context gives a null name, which compares unequal and so
        // yields true.
        PresenterRegistry(requireView())
            .register(R.id.header, HeaderPresenter())
            .register(R.id.player, PlayerPresenter())
            .register(R.id.timer, TimerPresenter())
            .register(R.id.settings, SettingsPresenter())
            .bind(
                ModelItem(
                    666000,
                    context?.packageName != "com.caldazo.baymax"
                )
            )
    }

    override fun observeSoundData() {
        val viewModel = if (activity is PVmOwner) {
            ViewModelProvider(
                requireActivity(),
                (activity as PVmOwner).getVmFactory()
            )[SoundViewModel::class.java]
        } else {
            ViewModelProvider(requireActivity())[SoundViewModel::class.java]
        }
        viewModel.mixedSounds.observe(this) { items ->
            val list: MutableList<ModelItem> = ArrayList()
            // With saved mixes the list reads: mixed header, one 1010 item per mix, sounds header,
            // then the sounds. With no mixes, only the 1011 sound items appear, with no headers.
            if (items.isNotEmpty()) {
                list.add(ModelItem(1007, resources.getString(R.string.mixed_header)))
                for (soundMixed in items) {
                    list.add(ModelItem(1010, soundMixed))
                }
                list.add(ModelItem(1007, resources.getString(R.string.sounds_header)))
            }
            // SoundManager.getSounds() is read anew on each emission, so changes to it appear only
            // when mixedSounds emits again.
            for (sound in SoundManager.getSounds()) {
                list.add(ModelItem(1011, sound))
            }
            recyclerAdapter.setItems(list)
        }
    }
}
