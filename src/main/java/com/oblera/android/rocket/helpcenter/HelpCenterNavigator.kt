/*
 * Tracks the help center depth while passing screens to the registered handler. Forward moves
 * raise the level until it reaches the article level, and further forward moves are counted in
 * cappedSteps. Back notifications undo those counted moves first. For example, starting at 0,
 * three forward moves give level 2 and cappedSteps 1. One back leaves the level at 2, and a second
 * drops it to 1.
 */
package com.oblera.android.rocket.helpcenter

import android.support.v4.app.Fragment

import com.oblera.android.rocket.helpcenter.content.viewholder.HelpContentViewModel

import javax.inject.Inject

@LibraryScope
class HelpCenterNavigator @Inject constructor(private val builder: HelpCenterBuilder) : ScreenNavigator.Listener {

    lateinit var screenNavigator: ScreenNavigator.Handler

    var level = HelpCenterBuilder.LEVEL_DEFAULT

    private var cappedSteps = 0

    fun resetState() {
        level = HelpCenterBuilder.LEVEL_DEFAULT
        cappedSteps = 0
    }

    fun goToNextScreen(viewModel: HelpContentViewModel, modelId: String) {
        if (level != HelpCenterBuilder.LEVEL_ARTICLE) {
            level++
        } else {
            cappedSteps++
        }

        screenNavigator.showNextScreen(builder.createScreen(viewModel, modelId, level))
    }

    /**
     * The level only changes when the handler calls onPreviousScreenShown, not here.
     */
    fun goToPreviousScreen() {
        screenNavigator.showPreviousScreen()
    }

    override fun onPreviousScreenShown() {
        if (cappedSteps > 0) {
            cappedSteps--
        } else {
            level--
        }
    }

    override fun onNextScreenShown() {

    }

    fun goToSubmitRequestScreen(from: Fragment) {
        builder.createAndStartSubmitRequestScreen(from)
    }
}
