/*
 * Builds a ranking tab header whose title and icon depend on the type argument. onCreateView
 * inflates the layout, and onViewCreated binds it again to set the text and image.
 */
package com.selrevik.module_main.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.emicaluclator.loancalculations.R
import com.example.common.widget.GradientTextView
import databinding.ModuleMainFragmentRankingTabBinding as ActivityChatSearchBinding

class RankingTabFragment : Fragment() {

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = ActivityChatSearchBinding.bind(
			inflater.inflate(R.layout.module_main_fragment_ranking_tab, container, false)
		)
		return binding.root as ConstraintLayout
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val binding = ActivityChatSearchBinding.bind(view)

		// Missing arguments and a missing key both give wealth; charm and room pick their own
		// title and icon, and any other value falls through to the rich list.
		val type = arguments?.getString("type", "wealth") ?: "wealth"
		val isCharm = type == "charm"

		// These casts throw if the layout's icon or title are not those view types.
		val icon = binding.icon as ImageView
		val title: TextView = binding.title as GradientTextView

		if (isCharm) {
			title.text = getString(R.string.text_charm_list)
			icon.setImageResource(R.mipmap.icon_ranking_charm_tab)
		} else if (type == "room") {
			title.text = getString(R.string.text_room_list)
			icon.setImageResource(R.mipmap.icon_ranking_room_tab)
		} else {
			title.text = getString(R.string.text_rich_list)
			icon.setImageResource(R.mipmap.icon_ranking_wealth_tab)
		}
	}
}
