/*
 * Creates the help center's content fragments and launches the request form. The root screen uses
 * level 0, the id ROOT and a title resource. Deeper screens take their level and id from the
 * caller and their title from the view model's text.
 */
package com.oblera.android.rocket.helpcenter

import android.content.Context
import android.support.v4.app.Fragment

import com.oblera.android.rocket.helpcenter.content.HelpContentFragment
import com.oblera.android.rocket.helpcenter.content.viewholder.HelpContentViewModel
import com.oblera.android.rocket.helpcenter.request.RequestActivity

import javax.inject.Inject

@LibraryScope
class HelpCenterBuilder @Inject
constructor() {

    fun createNativeMainScreen(): HelpContentFragment {
        return HelpContentFragment.newInstance(LEVEL_DEFAULT, DEFAULT_ID, R.string.help_center_title)
    }

    fun createScreen(viewModel: HelpContentViewModel, modelId: String, level: Int): HelpContentFragment =
            HelpContentFragment.newInstance(level, modelId, viewModel.text)

    // Starting the form from the fragment sends its result back to that fragment's
    // onActivityResult. The fragment must be attached, because its activity is cast to Context.
    fun createAndStartSubmitRequestScreen(from: Fragment) {
        from.startActivityForResult(RequestActivity.newInstance(from.activity as Context), RequestActivity.REQUEST_START_FORM)
    }

    companion object {

        val DEFAULT_ID = "ROOT"
        val DEFAULT_TITLE = "Help Center"

        /**
         * Levels count depth: a category shares level 0 with the root, a section is 1 and an
         * article is 2.
         */
        val LEVEL_DEFAULT = 0
        val LEVEL_CATEGORY = LEVEL_DEFAULT
        val LEVEL_SECTION = 1
        val LEVEL_ARTICLE = 2
    }
}
