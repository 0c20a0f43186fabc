package livestream

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.api.MySubscriptionApi
import com.pribetix.android.authentication.login.LoginActivity
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogActivity
import com.pribetix.android.subscription.checkout.CheckoutActivity
import com.pribetix.android.subscription.presentation.MySubscriptionActivity
import com.pribetix.android.v2.watch.module.LiveDetailService
import com.pribetix.android.watch.commentbox.view.ChatBox
import com.pribetix.android.watch.livestream.view.LiveChatMessages
import com.pribetix.android.watch.livestream.view.LiveChatView
import com.pribetix.android.v3.live.internal.LiveStreamingApi
import com.pribetix.android.watch.newplayer.BaseWatchActivity
import com.pribetix.android.watch.newplayer.WatchFragment
import com.pribetix.android.watch.newplayer.WatchHost
import com.pribetix.android.watch.newplayer.livestream.LiveStreamBottomSubscriptionView
import com.pribetix.android.watch.newplayer.livestream.LiveStreamLifecycleObserver
import com.pribetix.android.watch.newplayer.livestream.PlayerMenuView
import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.CapsuleContainerView
import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.CapsuleItemListener
import com.pribetix.android.watch.newplayer.livestream.presenter.sectionlist.LiveStreamSectionContainerView
import com.pribetix.android.watch.newplayer.livestream.view.LiveStreamDetailHeaderView
import com.pribetix.platform.api.EngagementApi
import com.pribetix.platform.api.ProductCatalogueApi
import com.pribetix.platform.gateway.responses.ProductCatalogueList
import com.pribetix.platform.gateway.responses.mapToSubscription
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import mr.BuyPackage
import on.PresenterKeys
import qn.ComponentHolder
import qn.ParentListener
import qn.TicketInfo
import retrofit2.HttpException
import rn.CapsuleAdapter
import rn.CapsulePresenter
import sn.LiveStreamDetailPresenter
import tn.NotStartedPresenter
import un.ReminderButtonPresenter
import vn.SectionListPresenter
import yq.LiveStreamDetail

/**
 * The watch page of a live stream: its title over the player, which plays the live stream once it
 * has started; the buttons over the player; the header with the streamer, the viewers and the
 * description, or the countdown to the start; the capsules of its engagement campaigns; the other
 * live streams on now; its chat
 * with the chat box; and the buy bar of a premium live stream.
 */
class LiveStreamWatchFragment : WatchFragment(), ParentListener {

    @Inject lateinit var liveDetailService: LiveDetailService

    @Inject lateinit var engagementApi: EngagementApi

    @Inject lateinit var liveStreamingApi: LiveStreamingApi

    @Inject lateinit var liveChatMessages: LiveChatMessages

    @Inject lateinit var productCatalogueApi: ProductCatalogueApi

    @Inject lateinit var mySubscriptionApi: MySubscriptionApi

    private var sending: Disposable? = null

    private var buyBar: Disposable? = null

    private var detailPresenter: LiveStreamDetailPresenter? = null
    private var capsulePresenter: CapsulePresenter? = null
    private val reminderButtonPresenter = ReminderButtonPresenter()
    private val notStartedPresenter = NotStartedPresenter()

    override val layout: Int get() = R.layout.fragment_live_watch

    override fun load() {
        LiveStreamLifecycleObserver.setLifecycle(viewLifecycleOwner.lifecycle)
        val view = requireView()
        val detail = LiveStreamDetailPresenter(liveDetailService, contentId, ::showDetail, ::showLoadFailed)
        detailPresenter = detail
        val capsules = CapsulePresenter(engagementApi, contentId)
        capsulePresenter = capsules
        // another live stream of the list plays on this page
        val sections = SectionListPresenter(liveStreamingApi, contentId) { id ->
            (activity as? WatchHost)?.startWatch(id, BaseWatchActivity.WatchType.LIVESTREAM, "watch page")
        }
        val holder = ComponentHolder(mapOf(PresenterKeys.LIVE_STREAM_DETAIL to detail, PresenterKeys.Livestream.Capsule.KEY to capsules,
            PresenterKeys.SECTION_LIST to sections))

        val header = view.findViewById<LiveStreamDetailHeaderView>(R.id.live_header)!!
        header.getNotStartedView().attachPresenter(notStartedPresenter)
        header.getNotStartedView().setOnFinishedListener { detail.loadDetail() }
        header.bindPresenter(holder)

        val capsuleStrip = view.findViewById<CapsuleContainerView>(R.id.live_capsules)!!
        capsules.setAutoplay(requireArguments().getBoolean(".extra.watch.AUTO_OPEN_GAMES_CAPSULE", false))
        capsuleStrip.initialize(holder, this, reminderButtonPresenter, contentId)

        view.findViewById<LiveStreamSectionContainerView>(R.id.live_sections)!!.bindPresenter(holder)

        // the shop and games buttons show once the page has something to offer there: the games
        // button while the live stream has capsules, opening the first one still running
        val menu = view.findViewById<PlayerMenuView>(R.id.player_menu)!!
        menu.menus = emptySet()
        val capsuleItems = capsuleStrip.adapter as CapsuleAdapter
        menu.gamezListener = {
            (capsuleItems.items().firstOrNull { !it.data.isEnded() } ?: capsuleItems.items().firstOrNull())
                ?.let(CapsuleItemListener(capsuleStrip)::onCapsuleClicked)
        }
        capsuleItems.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                menu.menus = if (capsuleItems.itemCount > 0) setOf(PlayerMenuView.MenuType.Gamez) else emptySet()
            }
        })

        view.findViewById<LiveChatView>(R.id.live_chat)!!.setChatContent(mutableStateOf(Unit), mutableStateOf(Unit),
            mutableStateOf(false), { }, { }, contentId.toString()) { BasicText(getString(R.string.live_chat_empty), style = TextStyle(color = Color.White)) }
        // the chat box's text is sent from the keyboard or from the box's send button
        val chatBox = view.findViewById<ChatBox>(R.id.chat_box)!!
        chatBox.findViewById<EditText>(R.id.input_field)!!.setOnEditorActionListener { _, action, _ ->
            (action == EditorInfo.IME_ACTION_SEND).also { if (it) sendChat(chatBox) }
        }
        chatBox.findViewById<View>(R.id.animation_view)!!.setOnClickListener { sendChat(chatBox) }
    }

    /**
     * The buy bar is worked out each time the page shows; coming back to it (from the catalogue or the
     * checkout), the user may hold the live stream now, so its detail, with its stream, is loaded again too.
     */
    override fun onStart() {
        super.onStart()
        if (buyBar != null) detailPresenter?.loadDetail()
        showBuyBar(requireView().findViewById(R.id.live_subscription)!!)
    }

    /**
     * A premium live stream's buy bar, from its packages and the running ones the user holds: "purchased"
     * while the user holds its ticket; while the user holds none of them, its ticket with its price and its
     * first package. A live stream that is not premium, or whose package the user holds, has no bar.
     */
    private fun showBuyBar(bar: LiveStreamBottomSubscriptionView) {
        buyBar?.dispose()
        bar.hide()
        // the ticket and the package an earlier look at the page showed go: the bar shows what is worked out now
        listOf(R.id.subs_info, R.id.ticket_info).forEach { bar.findViewById<View>(it)!!.visibility = View.GONE }
        bar.callback = object : LiveStreamBottomSubscriptionView.Callback {
            override fun onViewTicket() = startActivity(MySubscriptionActivity.createIntent(requireContext(), "live page"))

            // the bar asks for no ticket code
            override fun onEnterTicketCode() = Unit

            override fun onBuyPackage(product: BuyPackage.Product) =
                startActivity(CheckoutActivity.newIntent(requireContext(), product.id.toString(), "live page"))

            // the ticket, or a package: the live stream's catalogue
            override fun onTicketPurchase(ticketInfo: TicketInfo) = startActivity(ProductCatalogActivity.createIntent(requireContext(), "live page")
                .putExtra(ProductCatalogActivity.EXTRA_CONTENT_TYPE, "livestreaming").putExtra(ProductCatalogActivity.EXTRA_CONTENT_TYPE_ID, contentId))
        }
        // a user signed out, or whose packages can't be read, holds none
        val held = RxJavaInterop.toV2Observable(mySubscriptionApi.getUserSubscription())
            .map { response -> response.mapToSubscription(Date()).filter { !it.expired } }
            .onErrorReturnItem(emptyList())
        buyBar = RxJavaInterop.toV2Observable(liveDetailService.isPremium(contentId)).filter { it }
            .flatMapSingle { productCatalogueApi.getLiveStreamProducts(contentId) }
            .flatMap({ held }, { catalogue: ProductCatalogueList, subscriptions: List<domain.Subscription> -> catalogue.list.flatMap { it.products } to subscriptions })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (products, subscriptions) ->
                val holding = subscriptions.filter { subscription -> products.any { it.id == subscription.plan.id } }
                when {
                    holding.any { it.packageData.singlePurchase } -> bar.showPurchased()
                    holding.isEmpty() && products.isNotEmpty() -> {
                        products.firstOrNull { it.singlePurchase }?.let { bar.showTicketPurchase(TicketInfo(it.price.toDouble(), products.size)) }
                        products.firstOrNull { !it.singlePurchase }?.let { bar.showBuyPackage(it.name, BuyPackage.Product(it.id, it.name)) }
                    }
                    else -> return@subscribe
                }
                bar.show()
            }, { })
    }

    /**
     * The chat box's text goes to the live stream's conversation, and the chat list shows it when it
     * reads the conversation again; without a signed-in user the chat server refuses it and the
     * sign-in opens.
     */
    private fun sendChat(chatBox: ChatBox) {
        val text = chatBox.getInputText().trim()
        if (text.isEmpty()) return
        chatBox.showProgress()
        sending?.dispose()
        sending = Single.fromCallable { liveChatMessages.send(contentId.toString(), text) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                chatBox.clearInput()
                chatBox.showContainerHideProgress()
            }, { error ->
                chatBox.showContainerHideProgress()
                if ((error as? HttpException)?.code() == 401) startActivity(LoginActivity.createIntent(requireContext(), "live chat"))
            })
    }

    /**
     * A live stream that has started plays, when the server gave its stream (a premium one's only to a
     * user who holds it), and the player stops and lets go of its item when it gave none; one that has not counts
     * down to its start.
     */
    private fun showDetail(detail: LiveStreamDetail) {
        val header = requireView().findViewById<LiveStreamDetailHeaderView>(R.id.live_header)!!
        val notStarted = header.getNotStartedView()
        if (detail.isNotStarted(java.util.Date())) {
            notStarted.visibility = View.VISIBLE
            notStarted.showDetail(detail)
        } else {
            notStarted.visibility = View.GONE
            header.showLiveIndicator()
            if (detail.streamUrl.isNotEmpty()) show(detail.title, detail.streamUrl) else player.run { stop(); stopAndReset() }
        }
    }

    override fun refresh() {
        requireView().findViewById<CapsuleContainerView>(R.id.live_capsules)!!.loadCapsules(true)
    }

    override fun onLoadMore() = Unit

    override fun onClose() {
        requireView().findViewById<CapsuleContainerView>(R.id.live_capsules)!!.visibility = View.GONE
    }

    override fun onDestroyView() {
        // the chat stops reading its conversation with the page
        view?.findViewById<ComposeView>(R.id.chat_list)?.disposeComposition()
        sending?.dispose()
        buyBar?.dispose()
        detailPresenter?.detachView()
        capsulePresenter?.detachView()
        super.onDestroyView()
    }
}
