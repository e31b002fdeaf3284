/*
 * Shows a paged list of orders for one status value and hands the work to OrderListPresenter. The
 * presenter reports back through the OrderListView callbacks, which drive the refresh spinner, the
 * load-more footer, the empty view and the isLoading and isNoMore flags that gate paging. A reload
 * from the start happens when the fragment becomes visible, on pull-to-refresh, on a tap on the
 * empty view, or on a REFRESH_ORDERS event. Taps on a row either open another activity with the
 * order as an extra or are passed on to the presenter.
 */
package com.velvefen.focus.ui.orderList

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.velvefen.focus.R
import com.velvefen.focus.base.BaseFragment
import com.velvefen.focus.databinding.OrderListFragmentBinding
import com.velvefen.focus.global.EventAction
import com.velvefen.focus.listener.EndlessRecyclerOnScrollListener
import com.velvefen.focus.model.Delivery
import com.velvefen.focus.model.MessageEvent
import com.velvefen.focus.model.Order
import com.velvefen.focus.ui.customerPoint.CustomerPointActivity
import com.velvefen.focus.ui.dialog.CancelDeliveryDialog
import com.velvefen.focus.ui.orderDetail.OrderDetailActivity
import com.velvefen.focus.ui.sendOrder.SendOrderActivity
import com.velvefen.focus.utils.LoadMoreWrapper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderListFragment : BaseFragment<OrderListFragmentBinding, OrderListPresenter>(), OrderListView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
    OrderAdapter.IOrderClick {
    private lateinit var adapter: LoadMoreWrapper
    private lateinit var orderAdapter: OrderAdapter
    /**
     * Read once from the "status" argument, defaulting to 0. It goes to the presenter, the adapter
     * and each status-log request.
     */
    private var status = 0
    /**
     * Only setLoadingState and setNoMore change these two flags. onLoadMore checks both, so it
     * starts no request while one is running or after the last page.
     */
    private var isLoading = false
    private var isNoMore = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): OrderListFragmentBinding {
        return OrderListFragmentBinding.inflate(inflater, container, false)
    }

    override fun initVariables() {
        // The !! throws if the fragment was created without an arguments bundle.
        status = arguments!!.getInt("status", 0)
        EventBus.getDefault().register(this)
        presenter = OrderListPresenter(this)
        presenter.setStatus(status)
        // The adapter and listeners are created only in initView(orders). setAdapterState and
        // adapterNotifyDataSetChanged use the lateinit adapter, so they must not run before it.
        presenter.initView()
    }

    override fun fetchData() {}

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            // This runs on every change to visible, so coming back to the fragment reloads the
            // list from the first page.
            onRefresh()
        }
    }

    override fun initView(orders: List<Order>) {
        binding.llNoOrder.root.setOnClickListener(this)
        binding.refreshLayout.measure(0, 0)
        binding.refreshLayout.setOnRefreshListener(this)
        orderAdapter = OrderAdapter(mActivity, orders, status)
        orderAdapter.setIOrderClick(this)
        // Notifications go to the LoadMoreWrapper, because it wraps orderAdapter and adds the
        // footer row.
        adapter = LoadMoreWrapper(orderAdapter)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                if (!isNoMore && !isLoading) {
                    // The footer shows LOADING before the request is sent. The false flag
                    // separates this paging call from the true that onRefresh passes.
                    adapter.setLoadState(adapter.LOADING)
                    presenter.getOrders(false)
                }
            }
        }
        )
    }

    override fun onRefresh() {
        presenter.getOrders(true)
    }

    override fun setAdapterState(state: Int) {
        adapter.setLoadState(state)
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.refreshLayout.isRefreshing = refreshing
    }

    override fun adapterNotifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun setNoOrderState(visibility: Int) {
        binding.llNoOrder.root.visibility = visibility
    }

    override fun setLoadingState(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    override fun setNoMore(isNoMore: Boolean) {
        this.isNoMore = isNoMore
    }

    override fun onItemClick(order: Order) {
        val intent = Intent(mActivity, OrderDetailActivity::class.java)
        intent.putExtra("order_id", order.order_id)
        startActivity(intent)
    }

    override fun onSendOrder(order: Order) {
        val intent = Intent(mActivity, SendOrderActivity::class.java)
        intent.putExtra("order", order)
        startActivity(intent)
    }

    override fun onConfirmOrder(order: Order) {
        presenter.confirmOrder(order)
    }

    override fun onCancelDelivery(order: Order) {
        presenter.cancelDeliveryOrder(order)
    }

    override fun onCancelDeliveryFromDialog(order: Order) {
        val args = Bundle()
        // The cast throws ClassCastException if all_delivery is not an ArrayList.
        args.putParcelableArrayList("all_delivery", order.all_delivery as ArrayList<Delivery>)
        val dialog = CancelDeliveryDialog.newInstance(args)
        dialog.setICancelDelivery(object : CancelDeliveryDialog.ICancelDelivery {
            override fun onConfirm(delivery: String) {
                // The string chosen in the dialog is sent together with the order, and the dialog
                // closes once the request has been handed off.
                presenter.cancelGivenDelivery(order, delivery)
                dialog.dismiss()
            }
        })
        dialog.show(childFragmentManager, null)
    }

    override fun onCancelThirdOrder(order: Order) {
        presenter.cancelThirdOrder(order)
    }

    override fun onRefuseRefund(order: Order) {
        presenter.dealCancelOrder(order, "2")
    }

    override fun onAgreeRefund(order: Order) {
        presenter.dealCancelOrder(order, "1")
    }

    override fun onNaviEnd(order: Order) {
        // Both tags are needed. If either is empty, a toast is shown and the route screen does not
        // open.
        if (TextUtils.isEmpty(order.get_tag) || TextUtils.isEmpty(order.customer_tag)) {
            toast("地址坐标缺失，无法规划路线")
            return
        }
        startActivity(Intent(mActivity, CustomerPointActivity::class.java).putExtra("order", order))
    }

    override fun onShowStatusDialog(order: Order) {
        // The fragment's status goes along with the order, so the log request depends on which
        // list the row belongs to.
        presenter.getOrderStatusLog(status, order)
    }

    override fun showStatusDialog(logs: ArrayList<OrderStatusLog>) {
        val args = Bundle()
        args.putParcelableArrayList("logs", logs)
        OrderListStatusDialog.newInstance(args).show(childFragmentManager, null)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.ll_no_order) {
            onRefresh()
        }
    }

    /**
     * MAIN thread mode makes onRefresh, which touches views, run on the main thread even when the
     * event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrders(event: MessageEvent<Any>) {
        if (EventAction.REFRESH_ORDERS == event.action) {
            onRefresh()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pull-to-refresh stays off while the fragment is paused, and onResume turns it back on.
        binding.refreshLayout.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        binding.refreshLayout.isEnabled = true
    }

    override fun onDestroyView() {
        // Unregistering and destroying the presenter before super ensures that no event or
        // presenter callback reaches the binding after the view is gone.
        EventBus.getDefault().unregister(this)
        presenter.destroy()
        super.onDestroyView()
    }
}
