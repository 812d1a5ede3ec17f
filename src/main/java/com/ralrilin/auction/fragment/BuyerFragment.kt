/*
 * Drives the buyer profile screen. It fills the header from a fetched user record, shows
 * order-count badges and pages a horizontal list of recommended collections as the user scrolls.
 * onCreateView wires the click handlers and starts the user, order-count, fee-amount and
 * first-page requests. It also registers forever-observers on seven LiveEventBus channels, which
 * onDestroyView removes again. The fetched user is kept both in the user field and as JSON under
 * the "user" key in SPUtils; checkUserPermission reads that cache back to gate the team and share
 * screens.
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
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.mapcore.util.gm
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralrilin.auction.R
import com.ralrilin.auction.activity.MyTeamActivity
import com.ralrilin.auction.activity.RealNameActivity
import com.ralrilin.auction.activity.ShareActivity
import com.ralrilin.auction.adapter.RecommendCollectionAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.CollectionData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.OrderStatusData
import com.ralrilin.auction.bean.UserData
import com.ralrilin.auction.databinding.FragmentBuyerBinding
import com.ralrilin.auction.event.ConcerSellerEvent
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.SPUtils
import com.ralrilin.auction.view.HorizontalCustomLoadMoreView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.MessageDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import q.rorbin.badgeview.QBadgeView
import rxhttp.wrapper.param.RxHttp
import unnamed.BuyerFragmentClickListener

class BuyerFragment : BaseFragment() {


    /**
     * Host activity captured in onAttach. The Glide, SPUtils, dialog, badge and Intent calls here
     * all use it, so it must be set before onCreateView or any observer runs.
     */
    lateinit var mActivity: Activity

    private lateinit var adapter: RecommendCollectionAdapter
    private lateinit var loadMoreModule: BaseLoadMoreModule
    private lateinit var options: RequestOptions
    /**
     * Last user record from loadUserInfo. It is null until that request succeeds, so the name and
     * location observers rewrite the cached JSON only once it exists, though they still update the
     * views.
     */
    private var user: UserData.UserEntity? = null
    /**
     * Displayed follow count. loadUserInfo seeds it from the cached concernNo, and each
     * focus_or_not_seller event then moves it by one.
     */
    private var focusCount = 0
    /**
     * Displayed favorites count. It is seeded from the cached collectionNo and lowered by one per
     * refresh_favorites_number event, whatever string the event carries.
     */
    private var favoriteCount = 0

    /**
     * Assigned in onCreateView rather than at declaration, so onDestroyView depends on
     * onCreateView having run; reading an unassigned lateinit throws.
     */
    private lateinit var favoritesObserver: Observer<String>
    private lateinit var concernObserver: Observer<ConcerSellerEvent>

    private lateinit var binding: FragmentBuyerBinding;

    /**
     * Fee amount taken from the message of getPlatformAmont.action. It stays blank until that
     * request succeeds, and checkUserPermission treats blank as a network error instead of
     * offering payment.
     */
    private var platformAmount = ""

    /**
     * All seven channels were registered with observeForever, which is not tied to the view
     * lifecycle. Each observer must be removed here, or it would keep touching a destroyed binding
     * and keep this fragment referenced.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LiveEventBus.get("refresh_favorites_number", String::class.java)
            .removeObserver(favoritesObserver)
        LiveEventBus.get("focus_or_not_seller", ConcerSellerEvent::class.java)
            .removeObserver(concernObserver)
        LiveEventBus.get("refresh_sex", String::class.java)
            .removeObserver(sexChangedObserver)
        LiveEventBus.get("refresh_header", String::class.java)
            .removeObserver(headerObserver)
        LiveEventBus.get("refresh_nick_name", String::class.java)
            .removeObserver(nickNameObserver)
        LiveEventBus.get("refresh_location", String::class.java)
            .removeObserver(locationObserver)
        LiveEventBus.get("pay_result", String::class.java)
            .removeObserver(paySuccessObserver)
    }

    /**
     * Only the exact string "success" acts. It refetches the user and lets the checkPayPlatform
     * callback set llDeposit's visibility from the stored isPayPlatform flag.
     */
    private val paySuccessObserver = Observer<String> { s ->
        if ("success" == s) {
            loadUserInfo();
            checkPayPlatform {
                if (SPUtils.getInstance(mActivity).getBoolean("isPayPlatform", false)) {
                    binding.llDeposit.visibility = View.VISIBLE
                } else {
                    binding.llDeposit.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Any refresh_sex value triggers a full refetch of the user record; the posted string itself
     * is not used.
     */
    private val sexChangedObserver = Observer<String> {
        loadUserInfo();
    }

    /**
     * Shows the new avatar at once without a refetch. Unlike the name and location observers, it
     * does not rewrite the cached user JSON.
     */
    private val headerObserver = Observer<String> { s ->
        user?.userAvatar = s
        Glide.with(mActivity).load(s).apply(options).into(binding.ivHeader)
    }

    /**
     * Persisting the patched user keeps the SPUtils copy in step, so a later checkUserPermission
     * parse sees the new name.
     */
    private val nickNameObserver = Observer<String> { s ->
        binding.tvName.text = s
        user?.userName = s
        user?.let { SPUtils.getInstance(mActivity).put("user", Gson().toJson(it)) }
    }

    /**
     * Same pattern as the name observer, applied to district: patch the in-memory user, store it
     * as JSON, then update the view.
     */
    private val locationObserver = Observer<String> { s ->
        user?.district = s
        //修改缓存user
        user?.let { SPUtils.getInstance(mActivity).put("user", Gson().toJson(it)) }
        binding.tvLocation.text = s
    }

    /**
     * Page last requested for the recommendation list. It starts at 1, is incremented before each
     * load-more request and is rolled back by one when that request fails.
     */
    private var pageNumber = 1
    private val pageSize = 20

    private fun showToast(msg: String?) {
        ToastUtils.show(msg)
    }

    /**
     * The user must pass two checks in order before function runs: real-name status, then the
     * platform fee. If loadUserInfo has never stored the cached "user" JSON, a network error is
     * shown instead.
     */
    private fun checkUserPermission(fragment: BuyerFragment, function: () -> Unit) {
        // Gson yields null for a missing cache entry, and the run block then returns before any
        // dialog is shown.
        val entity =
            Gson().fromJson(SPUtils.getInstance(fragment.mActivity).getString("user"), UserData.UserEntity::class.java)
                ?: run {
                    ToastUtils.show("网络错误，请稍后重试")
                    return
                }
        // Only isReal equal to 0 stops here, offering RealNameActivity without running function;
        // any other value goes on to the fee step.
        if (entity.isReal == 0) {
            MessageDialog.show(fragment.mActivity as AppCompatActivity, "提示", "您尚未进行实名认证。", "立即认证", "取消").setOkButton { baseDialog, v ->
                startActivity(Intent(mActivity, RealNameActivity::class.java))
                false
            }.setCancelButton { baseDialog, v ->
                false
            }
        } else {
            // The fee step trusts the isPayPlatform flag stored in SPUtils, not a fresh server
            // answer, and function runs only when that flag is true.
            if (!SPUtils.getInstance(fragment.mActivity).getBoolean("isPayPlatform", false)) {
                if (platformAmount.isBlank()) {
                    ToastUtils.show("网络错误，请稍后重试")
                } else {
                    // Confirming creates a platform order on the server. When isRet is true, the
                    // returned message and platformAmount (parsed to Double) go to showPayDialog;
                    // otherwise the message is shown as a toast.
                    MessageDialog.show(fragment.mActivity as AppCompatActivity, "提示", "您尚未交平台使用费。", "立即缴纳", "取消").setOkButton { baseDialog, v ->
                        gm.W1(
                            RxHttp.postForm("/app/personal/validate/addPlatformOrder.action").asClass(CommonData::class.java), binding.root
                        ).subscribe(
                            Consumer<CommonData> { data ->
                                if (data.isRet) {
                                    showPayDialog(this, data.message, platformAmount.toDouble(), flag = false, payType = 3)
                                } else {
                                    showToast(data.message)
                                }
                            }, OnError { showToast(it.errorMsg) }
                        )

                        false
                    }.setCancelButton { baseDialog, v -> false }
                }
            } else {
                function()
            }
        }

    }

    /**
     * Requests page pageNumber with 20 items and appends it to the adapter. A page past totalPages
     * ends paging without adding data; for example, with totalPages 2 the request for page 3 calls
     * loadMoreEnd(true).
     */
    private fun loadCollectionList() {
        gm.X1(
            RxHttp.postForm("/app/personal/searchBy2Info.action").add("pageNumber", pageNumber).add(
                "pageSize",
                pageSize
            ).asClass(CollectionData::class.java).observeOn(
                AndroidSchedulers.mainThread()
            ), this
        ).subscribe(
            Consumer<CollectionData> { data ->
                if (pageNumber <= data.searchList.totalPages) {
                    val list = data.searchList.itemList
                    adapter.addData(list)
                    // Marks this load finished so the next scroll to the end can fire onLoadMore
                    // again.
                    loadMoreModule.loadMoreComplete()
                } else {
                    loadMoreModule.loadMoreEnd(true)
                }
            }, OnError {
                // Undoes the increment made in onLoadMore so the failed page is asked for again.
                // For example, if page 3 fails, pageNumber returns to 2 and the next onLoadMore
                // requests 3. If the first load of page 1 fails, pageNumber drops to 0 and the
                // next load asks for 1.
                pageNumber--
                loadMoreModule.loadMoreFail()
                showToast(it.errorMsg)
            }
        )
    }

    override fun releaseDialogs() {

    }

    /**
     * Runs before onCreateView, which is why onCreateView and the observers can use mActivity
     * directly.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = inflater.inflate(R.layout.fragment_buyer, container, false)

        // The binding wraps the already inflated root, and that same view is returned at the end.
        binding = FragmentBuyerBinding.bind(root)

        // Shared Glide options for the avatar, used by both loadUserInfo and headerObserver: a
        // placeholder while loading, then a centre crop.
        options = RequestOptions().placeholder(R.mipmap.ic_image_defalt)
            .centerCrop()
        // Recommendations scroll sideways, which is why this uses a horizontal manager and
        // HorizontalCustomLoadMoreView.
        binding.rvRecommend.layoutManager =
            LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        val list = ArrayList<CollectionData.SearchListEntity.ItemListEntity>()
        adapter = RecommendCollectionAdapter(list)
        binding.rvRecommend.adapter = adapter
        // Auto load-more fires onLoadMore at the list's end. That listener bumps pageNumber before
        // calling loadCollectionList, which reads it.
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = HorizontalCustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                pageNumber++
                loadCollectionList()
            }
        })
        loadMoreModule.isEnableLoadMore = true
        // Rows numbered 0 to 10 go to BuyerFragmentClickListener, told apart by the number passed
        // in. Team, share and seller switching are handled inline here.
        binding.rlInfo.setOnClickListener(BuyerFragmentClickListener(6, this))
        binding.llMargin.setOnClickListener(BuyerFragmentClickListener(7, this))
        binding.llFavorites.setOnClickListener(BuyerFragmentClickListener(8, this))
        binding.llFocus.setOnClickListener(BuyerFragmentClickListener(9, this))
        // The team page, like the share page from tvCode below, opens only after
        // checkUserPermission passes both of its checks.
        binding.llTeam.setOnClickListener {
            //团队
            checkUserPermission(this@BuyerFragment) {
                startActivity(
                    Intent(mActivity, MyTeamActivity::class.java)
                )
            }
        }
        //账户余额
        binding.llWallet.setOnClickListener(BuyerFragmentClickListener(10, this))
        binding.tvCode.setOnClickListener {
            //分享赚钱
            checkUserPermission(this) {
                startActivity(
                    Intent(mActivity, ShareActivity::class.java)
                )
            }
        }
        // Only posts change_to_seller on the bus; this fragment takes no other action for the
        // switch.
        binding.tvSeller.setOnClickListener {
            LiveEventBus.get<Any>("change_to_seller").post("change_to_seller")
        }
        binding.stvBuyOrder.setOnClickListener(BuyerFragmentClickListener(0, this))
        binding.llDaifukuan.setOnClickListener(BuyerFragmentClickListener(1, this))
        binding.llDaifahuo.setOnClickListener(BuyerFragmentClickListener(2, this))
        binding.llDaishouhuo.setOnClickListener(BuyerFragmentClickListener(3, this))
        binding.llYiwancheng.setOnClickListener(BuyerFragmentClickListener(4, this))
        binding.llShouhou.setOnClickListener(BuyerFragmentClickListener(5, this))
        // Initial loads: the user record, llDeposit visibility from the stored fee flag, and page
        // 1 of recommendations. loadUserInfo and loadCollectionList subscribe without waiting on
        // each other.
        loadUserInfo()
        checkPayPlatform {
            if (SPUtils.getInstance(mActivity).getBoolean("isPayPlatform", false)) {
                binding.llDeposit.visibility = View.VISIBLE
            } else {
                binding.llDeposit.visibility = View.GONE
            }
        }
        loadCollectionList()
        LiveEventBus.get("refresh_header", String::class.java)
            .observeForever(headerObserver)
        LiveEventBus.get("refresh_nick_name", String::class.java)
            .observeForever(nickNameObserver)
        LiveEventBus.get("refresh_location", String::class.java)
            .observeForever(locationObserver)
        // Each refresh_favorites_number event counts as one favorite removed, so 5 becomes 4; the
        // posted string is ignored.
        favoritesObserver = Observer<String> {
            --favoriteCount
            binding.tvFavorate.text = favoriteCount.toString()
        }
        // A true type counts a follow and false an unfollow; a null event changes nothing. With 3
        // follows shown, an unfollow shows 2.
        concernObserver = Observer<ConcerSellerEvent> { o ->
            if (o != null) {
                if (o.type) {
                    ++focusCount
                } else {
                    --focusCount
                }
                binding.tvFocus.text = focusCount.toString()
            }
        }
        LiveEventBus.get("pay_result", String::class.java)
            .observeForever(paySuccessObserver)
        LiveEventBus.get("refresh_sex", String::class.java)
            .observeForever(sexChangedObserver)
        LiveEventBus.get("refresh_favorites_number", String::class.java)
            .observeForever(favoritesObserver)
        LiveEventBus.get("focus_or_not_seller", ConcerSellerEvent::class.java)
            .observeForever(concernObserver)

        // Each orderCode picks the row that gets a badge showing orderNum: "2" llDaifukuan, "3"
        // llDaifahuo, "6" llDaishouhuo, "13" llYiwancheng, "16" llShouhou. Other codes are
        // skipped, and every badge uses the same offset of 10 and -3.
        gm.X1(
            RxHttp.postForm("/app/goodsOrder/validate/getOrderNum.action").asClass(OrderStatusData::class.java), this
        ).subscribe(
            Consumer<OrderStatusData> { data ->
                val orderNumList = data.orderNumList
                for (entity in orderNumList) {
                    if ("2" == entity.orderCode) {
                        val badge = QBadgeView(mActivity)
                        badge.bindTarget(binding.llDaifukuan)
                        badge.setBadgeNumber(entity.orderNum)
                        badge.setGravityOffset(10f, -3f, true)
                    } else if ("3" == entity.orderCode) {
                        val badge = QBadgeView(mActivity)
                        badge.bindTarget(binding.llDaifahuo)
                        badge.setBadgeNumber(entity.orderNum)
                        badge.setGravityOffset(10f, -3f, true)
                    } else if ("6" == entity.orderCode) {
                        val badge = QBadgeView(mActivity)
                        badge.bindTarget(binding.llDaishouhuo)
                        badge.setBadgeNumber(entity.orderNum)
                        badge.setGravityOffset(10f, -3f, true)
                    } else if ("13" == entity.orderCode) {
                        val badge = QBadgeView(mActivity)
                        badge.bindTarget(binding.llYiwancheng)
                        badge.setBadgeNumber(entity.orderNum)
                        badge.setGravityOffset(10f, -3f, true)
                    } else if ("16" == entity.orderCode) {
                        val badge = QBadgeView(mActivity)
                        badge.bindTarget(binding.llShouhou)
                        badge.setBadgeNumber(entity.orderNum)
                        badge.setGravityOffset(10f, -3f, true)
                    }
                }
            }, OnError { showToast(it.errorMsg) }
        )
        // Fetches the amount checkUserPermission needs before it can offer payment. If isRet is
        // false, platformAmount stays blank.
        gm.X1(RxHttp.postForm("/app/personal/validate/getPlatformAmont.action").asClass(CommonData::class.java), this)
            .subscribe(Consumer<CommonData> { data ->
                if (data.isRet) {
                    platformAmount = data.message
                }
            }, OnError { showToast(it.errorMsg) })
        return binding.root
    }
    
    /**
     * Fetches the current user and caches it with the collection and concern counts in SPUtils. It
     * then fills the avatar, name, location and real-name row. The counts shown are read back from
     * SPUtils just after being stored, so the view and cache agree.
     */
    private fun loadUserInfo() {
        gm.X1(
            RxHttp.postForm("/app/personal/validate/getUserInfo.action")
                .asClass(UserData::class.java)
                .observeOn(AndroidSchedulers.mainThread()), this
        )
            .subscribe(Consumer<UserData> {
                SPUtils.getInstance(mActivity).put("user", Gson().toJson(it.user))
                SPUtils.getInstance(mActivity).put("collectionNo", it.collectionNo)
                SPUtils.getInstance(mActivity).put("concernNo", it.concernNo)
                // Only the fields shown here come from the fresh record; the observers later patch
                // this same object.
                user = it.user
                user?.let { u ->
                    Glide.with(mActivity).load(u.userAvatar).apply(options).into(binding.ivHeader)
                    binding.tvName.text = u.userName
                    binding.tvLocation.text = u.district
                    u.gradeId
                    u.userCredit
                    u.praiseRate
                    // Only isReal equal to 1 shows llRealName and any other value hides it,
                    // whereas checkUserPermission blocks only on 0.
                    if (u.isReal == 1) {
                        binding.llRealName.visibility = View.VISIBLE
                    } else {
                        binding.llRealName.visibility = View.GONE
                    }
                    focusCount = SPUtils.getInstance(mActivity).getInt("concernNo")
                    binding.tvFocus.text = focusCount.toString()
                    favoriteCount = SPUtils.getInstance(mActivity).getInt("collectionNo")
                    binding.tvFavorate.text = favoriteCount.toString()
                }
            }, OnError { showToast(it.errorMsg) })
    }
}
