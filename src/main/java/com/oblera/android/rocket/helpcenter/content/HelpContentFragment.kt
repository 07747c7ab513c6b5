/*
 * One fragment serves every level of the help-center tree. Its level, content id and title come
 * from its arguments, and the injected presenter chooses what to show by calling back into the
 * HelpContentView methods. Each screen clears the NestedScrollView container and inflates a new
 * layout into it. List screens then bind a fresh HelpContentAdapter, whose clicks reach the
 * navigator through onItemClicked. Injection must finish in onCreate before onViewCreated starts
 * the presenter and sends a HelpScreen event keyed by the content id.
 */
package com.oblera.android.rocket.helpcenter.content

import android.content.Intent
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.oblera.android.rocket.helpcenter.HelpCenterBuilder
import com.oblera.android.rocket.helpcenter.HelpCenterLibrary
import com.oblera.android.rocket.helpcenter.HelpCenterNavigator
import com.oblera.android.rocket.helpcenter.R
import com.oblera.android.rocket.helpcenter.analytics.HelpCenterAnalyticsEventListener
import com.oblera.android.rocket.helpcenter.analytics.HelpScreen
import com.oblera.android.rocket.helpcenter.content.viewholder.HelpContentViewModel
import com.oblera.android.rocket.helpcenter.request.RequestActivity
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader
import javax.inject.Inject
import javax.inject.Named

class HelpContentFragment : Fragment(), HelpContentAdapter.AdapterListener, HelpContentPresenter.HelpContentView {

    private lateinit var title: String

    /**
     * createScreen sets this before setupRecyclerView reads it. Reading it before any list screen
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var items: List<HelpContentViewModel>

    private var level: Int = HelpCenterBuilder.LEVEL_DEFAULT

    private var contentId: String = HelpCenterBuilder.DEFAULT_ID

    @Inject lateinit var presenter: HelpContentPresenter

    @Inject lateinit var navigator: HelpCenterNavigator

    @Inject @field:Named("APP_VERSION_NAME") lateinit var versionName: String

    @Inject lateinit var helpCenterAnalyticsEventListener: HelpCenterAnalyticsEventListener

    /**
     * Stays null until a list screen is built, and each createScreen replaces it.
     */
    private var adapter: HelpContentAdapter? = null

    companion object {
        private val ARG_ID: String = "ARG_ID"
        private val ARG_LEVEL: String = "ARG_LEVEL"
        private val ARG_TITLE: String = "ARG_TITLE"

        /**
         * title is Any so callers can pass either a literal String or an Int string resource. Any
         * other type is left out of the bundle, and onCreate then falls back to DEFAULT_TITLE.
         */
        fun newInstance(level: Int, id: String, title: Any) = HelpContentFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_LEVEL, level)
                putString(ARG_ID, id)
                when (title) {
                    is String -> putString(ARG_TITLE, title)
                    is Int -> putInt(ARG_TITLE, title)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before any @Inject field is touched, since onViewCreated uses presenter
        // and the analytics listener.
        HelpCenterLibrary.component.inject(this)
        // Bundle.getInt gives 0 for a missing key, so the default applies only when there are no
        // arguments at all.
        level = arguments?.getInt(ARG_LEVEL) ?: HelpCenterBuilder.LEVEL_DEFAULT
        contentId = arguments?.getString(ARG_ID) ?: HelpCenterBuilder.DEFAULT_ID
        // The stored value keeps the type newInstance wrote. For example, an Int such as
        // R.string.x is resolved to its text here.
        title = when (val titleArg = arguments?.get(ARG_TITLE)) {
            is String -> titleArg
            is Int -> resources.getString(titleArg)
            else -> HelpCenterBuilder.DEFAULT_TITLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_help_content_root, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter receives this view, the level and the id, and then drives the show and
        // toolbar callbacks.
        presenter.viewCreated(this, level, contentId)
        helpCenterAnalyticsEventListener.onDispatchScreenEvent(HelpScreen, mapOf(HelpScreen.ID to contentId))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request form's result is handled. Its extra is read as a string resource id for
        // the snackbar.
        if (requestCode == RequestActivity.REQUEST_START_FORM && data != null) {
            data.extras?.let {
                showMovedUpSnackbar(it.getInt(RequestActivity.EXTRA_RESULT_MESSAGE))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the listener stops row clicks from reaching the navigator once the view is
        // gone; the presenter is then released.
        adapter?.listener = null
        presenter.destroyView()
    }

    override fun showCategoryScreen(viewModels: List<HelpContentViewModel>) {
        createScreen(R.layout.content_categories, viewModels)
        // Only the categories layout carries the version label. versionName is formatted into it
        // after the layout has been inflated.
        view!!.findViewById<TextView>(R.id.application_version_text).let {
            it.text = resources.getString(R.string.help_center_application_version, versionName)
        }
    }

    override fun showSectionsScreen(viewModels: List<HelpContentViewModel>) {
        createScreen(R.layout.view_recyclerview, viewModels)
    }

    override fun showArticlesScreen(viewModels: List<HelpContentViewModel>) {
        createScreen(R.layout.view_recyclerview, viewModels)
    }

    override fun showErrorScreen() {
        // Clearing the content ensures no stale list or loading layout stays behind the error
        // snackbar.
        view!!.findViewById<NestedScrollView>(R.id.helpCenterContent).removeAllViews()
        showMovedUpSnackbar(R.string.help_center_generic_error)
    }

    override fun showLoadingScreen() {
        inflateLayoutFor(R.layout.content_loading)
    }

    override fun onItemClicked(viewModel: HelpContentViewModel, id: String) {
        // Only sub-category and request rows navigate; clicks on every other type do nothing.
        when (viewModel.type) {
            HelpContentViewModel.TYPE_SUB_CATEGORY -> navigator.goToNextScreen(viewModel, id)
            HelpContentViewModel.TYPE_REQUEST -> navigator.goToSubmitRequestScreen(this)
        }
    }

    override fun setToolbarTitle() {
        view!!.findViewById<AppBarHeader>(R.id.app_bar_header).setTitle(title)
    }

    override fun setupToolbar() {
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        val compatActivity = activity as AppCompatActivity

        compatActivity.apply {
            view!!.findViewById<AppBarHeader>(R.id.app_bar_header).toolbar.setNavigationOnClickListener {
                navigator.goToPreviousScreen()
            }
            // The AppBarHeader toolbar becomes the support action bar. The action bar's own title
            // is then cleared so that only the header's title, set below, is shown.
            setSupportActionBar(view!!.findViewById<AppBarHeader>(R.id.app_bar_header).toolbar)
            supportActionBar?.apply {
                setTitle(null)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }

        view!!.findViewById<AppBarHeader>(R.id.app_bar_header).toolbar.setNavigationOnClickListener {
            navigator.goToPreviousScreen()
        }

        // The title is applied last, after the action bar title has been cleared.
        setToolbarTitle()
    }

    /**
     * The order matters: items must be set before setupRecyclerView reads them, and the inflated
     * layout must contain recyclerViewContent.
     */
    private fun createScreen(@LayoutRes layoutRes: Int, viewModels: List<HelpContentViewModel>) {
        items = viewModels
        inflateLayoutFor(layoutRes)

        setupRecyclerView()
    }

    // TODO: Consider setup this from xml.
    private fun setupRecyclerView() {
        adapter = HelpContentAdapter(items)
                .also { it.listener = this }

        view!!.findViewById<RecyclerView>(R.id.recyclerViewContent).apply {
            adapter = this@HelpContentFragment.adapter
            layoutManager = LinearLayoutManager(activity)
            // Nested scrolling is off so the outer NestedScrollView scrolls the list together with
            // the rest of the content.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }
    }

    private fun inflateLayoutFor(@LayoutRes layoutRes: Int) {
        // The old layout is removed first so screens don't stack. attachToRoot true then adds the
        // new layout to the container directly.
        view!!.findViewById<NestedScrollView>(R.id.helpCenterContent).removeAllViews()
        layoutInflater.inflate(layoutRes, view!!.findViewById<NestedScrollView>(R.id.helpCenterContent), true)
    }

    private fun showMovedUpSnackbar(@StringRes stringRes: Int) {
        val snackbar: Snackbar = Snackbar.make(view!!.findViewById<CoordinatorLayout>(R.id.coordinatorLayout), stringRes, Snackbar.LENGTH_LONG)
        val sbView = snackbar.view
        // The cast relies on the snackbar being anchored in a CoordinatorLayout. The bottom margin
        // lifts it by the bottombar dimension.
        val params = sbView.layoutParams as CoordinatorLayout.LayoutParams
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.bottombar)
        snackbar.show()
    }

}
