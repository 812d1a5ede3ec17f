/*
 * Drives the seller-side profile screen. It loads the user from the server, caches it as JSON
 * under "user" in SPUtils, and fills the avatar, name, location, follow count, favorites count and
 * real-name badge. It also pages a horizontal recommendation list and puts count badges on the
 * order-status entries. Most entries pass through checkUserPermission, which reads that cached
 * "user" and the platformAmount fetched in onCreateView, so both must have arrived before an
 * action can run. LiveEventBus observers registered in onCreateView keep the views in step with
 * other screens, and onDestroyView removes them.
 */
package com.ralrilin.auction.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralrilin.auction.R
import com.ralrilin.auction.activity.AuctionManageActivity
import com.ralrilin.auction.activity.DepositActivity
import com.ralrilin.auction.activity.FavoriteGoodsActivity
import com.ralrilin.auction.activity.MyTeamActivity
import com.ralrilin.auction.activity.MyWalletActivity
import com.ralrilin.auction.activity.RealNameActivity
import com.ralrilin.auction.activity.SellerOrderActivity
import com.ralrilin.auction.activity.ShareActivity
import com.ralrilin.auction.adapter.RecommendCollectionAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.CollectionData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.FocusData
import com.ralrilin.auction.bean.OrderStatusData
import com.ralrilin.auction.bean.UserData
import com.ralrilin.auction.databinding.FragmentSellerBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.SPUtils
import com.ralrilin.auction.view.HorizontalCustomLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.rxjava.rxlife.RxLife
import io.reactivex.android.schedulers.AndroidSchedulers
import q.rorbin.badgeview.QBadgeView
import rxhttp.wrapper.param.RxHttp

/**
 * Needs the host activity from onAttach before onCreateView, because every request callback,
 * dialog and Intent here uses that stored reference.
 */
class SellerFragment : BaseFragment() {

    /**
     * Holds the last user returned by getUserInfo. The name and location observers patch this copy
     * and write all of it back to SPUtils.
     */
    private var user: UserData.UserEntity? = null

    /**
     * Starts from the stored "collectionNo" in loadUserInfo and drops by one per
     * refresh_favorites_number event. For example, 5 becomes 4 after one event, whatever the
     * payload.
     */
    private var favoriteCount = 0

    /**
     * Assigned in onCreateView just before it is registered. onDestroyView removes it, so that
     * removal depends on onCreateView having run.
     */
    private lateinit var favoriteObserver: Observer<String>

    private lateinit var binding: FragmentSellerBinding

    private lateinit var adapter: RecommendCollectionAdapter

    private lateinit var loadMoreModule: BaseLoadMoreModule

    private lateinit var options: RequestOptions

    /**
     * Used as the Context for SPUtils, Glide and Intents, and cast to AppCompatActivity for every
     * dialog, so the host must be an AppCompatActivity.
     */
    private lateinit var activity: Activity

    /**
     * One-based page index. The load-more listener raises it before each request, and the error
     * path of loadRecommendList lowers it again.
     */
    private var pageNumber = 1

    private val pageSize = 20

    private var platformAmount = ""

    /**
     * Any payload other than "success" is ignored. On success it refetches the user and re-checks
     * platform payment.
     */
    private val paySuccessObserver = Observer<String> { it ->
        if (it == "success") {
            loadUserInfo()
            // Once checkPayPlatform calls back, the deposit row shows only when the stored
            // isPayPlatform flag is true; a missing flag reads as false, so the row is hidden.
            checkPayPlatform {
                binding.llDeposit.apply {
                    if (SPUtils.getInstance(activity).getBoolean("isPayPlatform", false)) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }

            }
        }
    }

    /**
     * The payload is not used; a full reload of the user brings in the changed field.
     */
    private val sexObserver = Observer<String> {
        loadUserInfo()
    }

    /**
     * Updates the in-memory user and the avatar view. Unlike the name and location observers, it
     * does not rewrite the "user" entry in SPUtils.
     */
    private val headerObserver = Observer<String> {
        user?.userAvatar = it
        Glide.with(activity).load(it).apply(options).into(binding.ivHeader)
    }

    private val nickNameObserver = Observer<String> {
        binding.tvName.text = it
        user?.userName = it
        // The whole entity is written back so later reads of "user" see the new name.
        user?.let { u -> SPUtils.getInstance(activity).putString("user", Gson().toJson(u)) }
    }

    private val locationObserver = Observer<String> {
        user?.district = it
        user?.let { u -> SPUtils.getInstance(activity).putString("user", Gson().toJson(u)) }
        binding.tvLocation.text = it
    }

    override fun releaseDialogs() {

    }

    /**
     * Keeps the host activity before any view is created, since onCreateView needs it right away.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Not attached to the container here; the root is returned at the end of onCreateView.
        binding = FragmentSellerBinding.inflate(inflater, container, false)
        // Both avatar loads share these options, which set a placeholder and centre-crop.
        options = RequestOptions().placeholder(R.mipmap.ic_image_defalt).centerCrop() as RequestOptions

        // The recommendation list scrolls sideways, which is why a horizontal load-more view is
        // set below.
        binding.rvRecommend.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        adapter = RecommendCollectionAdapter(mutableListOf())
        binding.rvRecommend.adapter = adapter

        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = HorizontalCustomLoadMoreView()
        loadMoreModule.also {
            it.isAutoLoadMore = true
            // Auto-load fires when the list nears its end. checkDisableLoadMoreIfNotFullPage stops
            // it when the first page does not fill the viewport.
            it.checkDisableLoadMoreIfNotFullPage()
        }
        loadMoreModule.also {
            it.setOnLoadMoreListener {
                // Raised before the request, so loadRecommendList asks for the next page; a
                // failure undoes this.
                pageNumber++
                loadRecommendList()
            }
            it.isEnableLoadMore = true
        }

        // The info header and the auction row run the same flow: the permission gates, then
        // deposit check type 1.
        binding.rlInfo.setOnClickListener {
            checkUserPermission {
                checkUserDeposit(1)
            }
        }
        binding.llMargin.setOnClickListener {
            checkUserPermission {
                // Type 3 follows the same path as type 1 inside checkUserDeposit, so a paid
                // deposit opens auction management here too.
                checkUserDeposit(3)
            }
        }
        binding.llFavorites.setOnClickListener {
            checkUserPermission {
                startActivity(Intent(activity, FavoriteGoodsActivity::class.java))
            }
        }
        binding.llTeam.setOnClickListener {
            checkUserPermission {
                startActivity(Intent(activity, MyTeamActivity::class.java))
            }
        }
        binding.llWallet.setOnClickListener {
            checkUserPermission {
                startActivity(Intent(activity, MyWalletActivity::class.java))
            }
        }
        binding.tvCode.setOnClickListener {
            checkUserPermission {
                startActivity(Intent(activity, ShareActivity::class.java))
            }
        }
        // This only posts an event; it assumes something else listening on CHANGE_TO_buyer
        // switches the screen.
        binding.tvSeller.setOnClickListener {
            LiveEventBus.get<Any>("CHANGE_TO_buyer")
                .post("CHANGE_TO_buyer")
        }
        binding.llAuction.setOnClickListener {
            checkUserPermission {
                checkUserDeposit(1)
            }
        }
        // The booth entry opens auction management after the permission gates alone, with no
        // deposit check.
        binding.llBooth.setOnClickListener { view ->
            checkUserPermission {
                startActivity(Intent(activity, AuctionManageActivity::class.java))
            }
        }
        // This entry posts the 全部 tab's name and skips checkUserPermission.
        binding.stvSellerOrder.setOnClickListener {
            LiveEventBus.get<Any>("seller_change_order").post("all")
            startActivity(Intent(activity, SellerOrderActivity::class.java))
        }
        // Each order-status entry posts a tab key on seller_change_order and then starts
        // SellerOrderActivity. None of them go through checkUserPermission. llYifahuo posts the
        // key "llDaishouhuo", not its own view name.
        binding.llDaifukuan.setOnClickListener {
            LiveEventBus
                .get<Any>("seller_change_order")
                .post("llDaifukuan")
            startActivity(Intent(activity, SellerOrderActivity::class.java))
        }
        binding.llDaifahuo.setOnClickListener {
            LiveEventBus
                .get<Any>("seller_change_order")
                .post("llDaifahuo")
            startActivity(Intent(activity, SellerOrderActivity::class.java))
        }
        binding.llYifahuo.setOnClickListener {
            LiveEventBus
                .get<Any>("seller_change_order")
                .post("llDaishouhuo")
            startActivity(Intent(activity, SellerOrderActivity::class.java))
        }
        binding.llYiwancheng.setOnClickListener {
            LiveEventBus
                .get<Any>("seller_change_order")
                .post("llYiwancheng")
            startActivity(Intent(activity, SellerOrderActivity::class.java))
        }
        binding.llShouhou.setOnClickListener {
            LiveEventBus
                .get<Any>("seller_change_order")
                .post("llShouhou")
            startActivity(Intent(activity, SellerOrderActivity::class.java))
        }

        // Startup requests run in parallel, in no fixed order. Until getUserInfo and
        // getPlatformAmont return, checkUserPermission shows the retry toast.
        loadUserInfo()

        checkPayPlatform {
            binding.llDeposit.apply {
                if (SPUtils.getInstance(activity).getBoolean("isPayPlatform", false)) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

        }
        loadRecommendList()

        // observeForever is not tied to the view lifecycle. Each of the six registrations here has
        // a matching removal in onDestroyView, and a new observer needs one too.
        LiveEventBus.get("refresh_header", String::class.java)
            .observeForever(headerObserver)
        LiveEventBus.get("refresh_nick_name", String::class.java)
            .observeForever(nickNameObserver)
        LiveEventBus.get("refresh_location", String::class.java)
            .observeForever(locationObserver)
        favoriteObserver = Observer<String> {
            favoriteCount--
            binding.tvFavorate.text = favoriteCount.toString()
        }
        // This observer is the only code here that changes favoriteCount after loading.
        LiveEventBus.get(
            "refresh_favorites_number", String::class.java
        ).observeForever(favoriteObserver)
        LiveEventBus.get("pay_result", String::class.java).observeForever(paySuccessObserver)
        LiveEventBus.get("refresh_sex", String::class.java).observeForever(sexObserver)


        // Badges are mapped by orderCode: 2 goes to llDaifukuan, 3 to llDaifahuo, 6 to llYifahuo,
        // 13 to llYiwancheng and 16 to llShouhou. Listed codes with an empty branch, and any other
        // code, get no badge. Each response binds a new QBadgeView.
        RxHttp.postForm("/app/goodsOrder/validate/getSellerOrderNum.action")
            .asClass(OrderStatusData::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe({
                it.orderNumList.forEach { item ->

                    when (item.orderCode) {
                        "6" -> {
                            QBadgeView(activity).bindTarget(binding.llYifahuo)
                                .setBadgeNumber(item.orderNum).setGravityOffset(10F, -3F, true)
                        }
                        "2" -> {
                            QBadgeView(activity).bindTarget(binding.llDaifukuan)
                                .setBadgeNumber(item.orderNum).setGravityOffset(10F, -3F, true)
                        }
                        "3" -> {
                            QBadgeView(activity).bindTarget(binding.llDaifahuo)
                                .setBadgeNumber(item.orderNum).setGravityOffset(10F, -3F, true)
                        }
                        "13" -> {
                            QBadgeView(activity).bindTarget(binding.llYiwancheng)
                                .setBadgeNumber(item.orderNum).setGravityOffset(10F, -3F, true)
                        }
                        "16" -> {
                            QBadgeView(activity).bindTarget(binding.llShouhou)
                                .setBadgeNumber(item.orderNum).setGravityOffset(10F, -3F, true)
                        }
                        "-1", "4", "8", "9", "10", "11", "12", "14", "15", "17" -> {

                        }
                    }
                }

            }, OnError {
                showError(it.errorMsg)
            })


        // If isRet is false, platformAmount keeps its previous value, which stays empty on first
        // load.
        RxHttp.postForm("/app/personal/validate/getPlatformAmont.action").asClass(CommonData::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe({
                if (it.isRet) {
                    platformAmount = it.message
                }
            }, OnError {
                showError(it.errorMsg)
            })
        return binding.root
    }

    /**
     * Requests page pageNumber with 20 items. For example, with totalPages 3, pages 1 to 3 are
     * appended. A request for page 4 ends load-more with the end view hidden, and pageNumber stays
     * at 4.
     */
    private fun loadRecommendList() {
        RxHttp.postForm("/app/personal/searchBy2Info.action")
            .add("pageNumber", pageNumber)
            .add("pageSize", pageSize)
            .asClass(CollectionData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLife.`as`(this))
            .subscribe({
                if (pageNumber <= it.searchList.totalPages) {
                    adapter.addData(it.searchList.itemList)
                    loadMoreModule.loadMoreComplete()
                } else {
                    loadMoreModule.loadMoreEnd(true)
                }
            }, OnError {
                // Rolls back the increment from the listener. If page 2 fails, it returns to 1,
                // and the next retry asks for 2 again.
                pageNumber--
                loadMoreModule.loadMoreFail()
                showError(it.errorMsg)
            })
    }

    /**
     * Fetches the user, caches it, then asks for seller info using the id read back from SPUtils,
     * and fills the header views.
     */
    private fun loadUserInfo() {
        RxHttp.postForm("/app/personal/validate/getUserInfo.action").asClass(UserData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLife.`as`(viewLifecycleOwner))
            .subscribe({
                // Written before the nested request because that request reads the id back from
                // this entry.
                SPUtils.getInstance(activity).putString("user", Gson().toJson(it.user))
                // Only the follow count from the seller-info response is shown.
                RxHttp.postForm("/app/auction/getSellerInfo.action")
                    .add(
                        "id",
                        Gson().fromJson(
                            SPUtils.getInstance(activity).getString("user"), UserData.UserEntity::class.java
                        ).id
                    )
                    .asClass(FocusData::class.java)
                    .`as`(RxLife.`as`(this))
                    .subscribe({
                        binding.tvFocus.text = it.concernNum.toString()
                    }, OnError {
                        showError(it.errorMsg)
                    })

                // collectionNo is stored here and read back a few lines below to seed
                // favoriteCount.
                SPUtils.getInstance(activity).let { s ->
                    s.putInt("collectionNo", it.collectionNo)
                    s.putInt("concernNo", it.concernNo)
                }
                user = it.user
                user?.let { user ->
                    Glide.with(activity).load(user.userAvatar).apply(options).into(binding.ivHeader)
                    binding.tvName.text = user.userName
                    binding.tvLocation.text = user.district
                    user.gradeId
                    user.userCredit
                    user.praiseRate

                    // Only isReal equal to 1 shows the real-name badge. checkUserPermission blocks
                    // only on 0, so other values hide the badge but still pass.
                    if (user.isReal == 1) {
                        binding.llRealName.visibility = View.VISIBLE
                    } else {
                        binding.llRealName.visibility = View.GONE
                    }

                    favoriteCount = SPUtils.getInstance(activity).getInt("collectionNo")
                    binding.tvFavorate.text = favoriteCount.toString()
                }
            }, OnError {
                showError(it.errorMsg)
            })
    }

    /**
     * A wait dialog is shown while the request runs and dismissed in doFinally, whether it
     * succeeds or fails. On isRet true, types 1 and 3 open auction management and other types do
     * nothing. On false, a prompt offers DepositActivity.
     */
    fun checkUserDeposit(type: Int) {
        RxHttp.postForm("/app/personal/validate/checkUserDeposit.action")
            .add("type", type)
            .asClass(CommonData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                WaitDialog.show(activity as AppCompatActivity, "请稍后...")
            }
            .doFinally {
                TipDialog.dismiss(100)
            }
            .`as`(RxLife.`as`(this))
            .subscribe({
                if (it.isRet) {
                    if (type == 1 || type == 3) {
                        startActivity(Intent(activity, AuctionManageActivity::class.java))
                    }
                } else {
                    MessageDialog.show(
                        activity as AppCompatActivity,
                        "提示",
                        "您尚未缴纳拍场保证金。",
                        "立即缴纳",
                        "取消"
                    )
                        .setOnOkButtonClickListener { baseDialog, v ->
                            startActivity(Intent(activity, DepositActivity::class.java))
                            false
                        }.setOnCancelButtonClickListener { baseDialog, v ->
                            false
                        }
                }
            }, OnError {
                showError(it.errorMsg)
            })
    }

    /**
     * Runs function only after three gates pass. First, the cached user must parse to non-null, or
     * a retry toast appears. Second, isReal must not be 0, or a real-name prompt appears. Third,
     * isPayPlatform must be true. For example, with isReal 1, isPayPlatform false and
     * platformAmount empty, only the toast shows and the action does not run.
     */
    private fun checkUserPermission(function: () -> Unit) {
        val user = Gson().fromJson(
            SPUtils.getInstance(activity).getString("user"), UserData.UserEntity::class.java
        ) ?: run {
            ToastUtils.show("网络错误，请稍后重试")
            return
        }
        if (user.isReal == 0) {
            MessageDialog.show(
                activity as AppCompatActivity,
                "提示",
                "您尚未进行实名认证。",
                "立即认证",
                "取消"
            )
                .setOnOkButtonClickListener { baseDialog, v ->
                    startActivity(Intent(activity, RealNameActivity::class.java))
                    false
                }
                .setOnCancelButtonClickListener { baseDialog, v ->
                    false
                }
        } else {
            // When the fee is unpaid, the requested action is dropped. After paying, the user must
            // tap again, since pay_result only refreshes the state.
            if (!SPUtils.getInstance(activity).getBoolean("isPayPlatform", false)) {
                if (platformAmount.isBlank()) {
                    ToastUtils.show("网络错误，请稍后重试")
                } else {
                    MessageDialog.show(
                        activity as AppCompatActivity,
                        "提示",
                        "您尚未交平台使用费。",
                        "立即缴纳",
                        "取消"
                    )
                        .setOnOkButtonClickListener { baseDialog, v ->
                            RxHttp.postForm("/app/personal/validate/addPlatformOrder.action")
                                .asClass(CommonData::class.java)
                                .`as`(RxLife.`as`(binding.root))
                                .subscribe({
                                    if (it.isRet) {
                                        showPayDialog(
                                            this,
                                            it.message,
                                            platformAmount.toDouble(),
                                            flag = false,
                                            showBalance = false,
                                            payType = 3
                                        )
                                    } else {
                                        showError(it.message)
                                    }
                                }, OnError {
                                    showError(it.errorMsg)
                                })
                            false
                        }
                        .setOnCancelButtonClickListener { baseDialog, v ->
                            false
                        }
                }
            } else {
                function.invoke()
            }
        }

    }

    /**
     * Every request failure in this class ends in a toast through here.
     */
    private fun showError(errorMsg: String?) {
        ToastUtils.show(errorMsg)
    }

    /**
     * Removes all six observers registered in onCreateView. Without this they would outlive the
     * view and touch a stale binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LiveEventBus.get(
            "refresh_favorites_number", String::class.java
        ).removeObserver(favoriteObserver)
        LiveEventBus.get("pay_result", String::class.java).removeObserver(paySuccessObserver)
        LiveEventBus.get("refresh_sex", String::class.java).removeObserver(sexObserver)
        LiveEventBus.get("refresh_header", String::class.java).removeObserver(headerObserver)
        LiveEventBus.get("refresh_nick_name", String::class.java).removeObserver(nickNameObserver)
        LiveEventBus.get("refresh_location", String::class.java).removeObserver(locationObserver)
    }

}
