/*
 * Drives a help screen with three levels. At the category level it fetches content through the
 * agent, shows a loading screen, and on success maps the cached categories into list rows. The
 * section and article levels map cached data for the stored id straight away. viewCreated stores
 * the view, level and id that every later step reads, so it must run first. pause clears pending
 * work, and destroyView drops the view so that late callbacks do nothing.
 */
package com.oblera.android.rocket.helpcenter.content

import com.oblera.android.rocket.helpcenter.HelpCenterBuilder.Companion.DEFAULT_ID
import com.oblera.android.rocket.helpcenter.HelpCenterBuilder.Companion.LEVEL_ARTICLE
import com.oblera.android.rocket.helpcenter.HelpCenterBuilder.Companion.LEVEL_CATEGORY
import com.oblera.android.rocket.helpcenter.HelpCenterBuilder.Companion.LEVEL_DEFAULT
import com.oblera.android.rocket.helpcenter.HelpCenterBuilder.Companion.LEVEL_SECTION
import com.oblera.android.rocket.helpcenter.LibraryScope
import com.oblera.android.rocket.helpcenter.content.data.HelpContentAgent
import com.oblera.android.rocket.helpcenter.content.model.Article
import com.oblera.android.rocket.helpcenter.content.model.Category
import com.oblera.android.rocket.helpcenter.content.model.Section
import com.oblera.android.rocket.helpcenter.content.viewholder.HelpContentViewModel
import com.oblera.android.rocket.helpcenter.content.viewholder.HelpContentViewModel.Companion.TYPE_PLAIN_TEXT
import com.oblera.android.rocket.helpcenter.content.viewholder.HelpContentViewModel.Companion.TYPE_QUESTION
import com.oblera.android.rocket.helpcenter.content.viewholder.HelpContentViewModel.Companion.TYPE_REQUEST
import com.oblera.android.rocket.helpcenter.content.viewholder.HelpContentViewModel.Companion.TYPE_SECTION_TITLE
import com.oblera.android.rocket.helpcenter.content.viewholder.HelpContentViewModel.Companion.TYPE_SUB_CATEGORY

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

@LibraryScope
class HelpContentPresenter @Inject constructor(
        private val agent: HelpContentAgent) {

    private var view: HelpContentView? = null
    private var level = LEVEL_DEFAULT
    private var id: String = DEFAULT_ID
    private var compositeDisposable = CompositeDisposable()

    fun viewCreated(view: HelpContentView, level: Int, id: String) {
        this.view = view
        this.level = level
        this.id = id

        // Only the category level fetches from the network. The other levels rely on an earlier
        // category load having filled the cache, because the cache lookups by id throw
        // NoSuchElementException when nothing matches.
        if (level == LEVEL_CATEGORY)
            loadContent()
        else
            setupScreen(loadViewModels())
    }

    fun resume() {
        // Starts a new container for subscriptions made after resuming; pause has already cleared
        // the previous one.
        compositeDisposable = CompositeDisposable()
    }

    fun pause() {
        // Disposes any fetch still running, so neither its success nor its error callback reaches
        // the view while paused.
        compositeDisposable.clear()
    }

    fun destroyView() {
        // After this, the safe calls on view skip every callback that arrives later.
        view = null
    }

    private fun loadContent() {
        val disposable =
                agent
                        .loadContent()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { view?.showLoadingScreen() }
                        .subscribe(
                                { setupScreen(loadViewModels()) },
                                { view?.showErrorScreen() }
                        )
        compositeDisposable.add(disposable)
    }

    private fun loadViewModels(): List<HelpContentViewModel> {
        // LEVEL_DEFAULT or any unknown level yields an empty list.
        return when {
            level == LEVEL_CATEGORY -> categoryMapToViewModel(agent.loadCategories())
            level == LEVEL_SECTION -> sectionMapToViewModel(agent.loadSections(id))
            level == LEVEL_ARTICLE -> articleMapToViewModel(agent.loadArticle(id))
            else -> emptyList()
        }
    }

    private fun setupScreen(viewModels: List<HelpContentViewModel>) {
        when {
            // For an unrecognised level no screen is shown, but the toolbar is still set up.
            level == LEVEL_CATEGORY -> view?.showCategoryScreen(viewModels)
            level == LEVEL_SECTION -> view?.showSectionsScreen(viewModels)
            level == LEVEL_ARTICLE -> view?.showArticlesScreen(viewModels)
        }
        setupToolbar()
    }

    private fun setupToolbar() {
        when {
            // Nested levels get the toolbar set up; the category and default levels only set a
            // title.
            level == LEVEL_SECTION || level == LEVEL_ARTICLE -> view?.setupToolbar()
            else -> view?.setToolbarTitle()
        }
    }

    /**
     * Each category becomes exactly one sub-category row, so this has the same effect as a plain
     * map.
     */
    private fun categoryMapToViewModel(categories: List<Category>): List<HelpContentViewModel> =
            categories
                    .flatMap { c ->
                        listOf(HelpContentViewModel(TYPE_SUB_CATEGORY, c.title, c.id))
                    }

    /**
     * Produces a title row for each section followed by one row per article. For example, two
     * sections with 2 and 1 articles give 5 rows: title, article, article, title, article.
     */
    private fun sectionMapToViewModel(sections: List<Section>): List<HelpContentViewModel> {
        val list = mutableListOf<HelpContentViewModel>()
        sections.forEach { section ->
            list.add(HelpContentViewModel(TYPE_SECTION_TITLE, section.title, section.id))
            section
                    .articles
                    .forEach { article -> list.add(HelpContentViewModel(TYPE_SUB_CATEGORY, article.title, article.id)) }
        }
        return list
    }

    /**
     * An article always gives three rows: the answer text, then a question row and a request row
     * whose text and id are both the article id.
     */
    private fun articleMapToViewModel(article: Article) =
            listOf(
                    HelpContentViewModel(TYPE_PLAIN_TEXT, article.answer, article.id),
                    HelpContentViewModel(TYPE_QUESTION, article.id, article.id),
                    HelpContentViewModel(TYPE_REQUEST, article.id, article.id)
            )

    /**
     * Implemented by the hosting screen. Each completed load triggers at most one show…Screen
     * call, followed by one toolbar call.
     */
    interface HelpContentView {
        fun showLoadingScreen()

        fun showErrorScreen()

        fun showCategoryScreen(viewModels: List<HelpContentViewModel>)

        fun showSectionsScreen(viewModels: List<HelpContentViewModel>)

        fun showArticlesScreen(viewModels: List<HelpContentViewModel>)

        fun setupToolbar()

        fun setToolbarTitle()
    }
}
