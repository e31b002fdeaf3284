/*
 * Lets the user pick a place on an AMap map and hands it back to the caller. A pin marker follows
 * the camera centre; once the camera stops with an empty search box, searchPoi queries places near
 * that centre, while each edit of the box searches by keyword instead. Every result replaces pois
 * and resets selected; tapping a row picks it and moves the pin onto it, and confirm returns the
 * pick. The activity forwards its lifecycle calls to the map view.
 */
package com.velvefen.focus.ui.selectAddress

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.gyf.immersionbar.ImmersionBar
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivityNoP
import com.velvefen.focus.base.BaseViewHolder
import com.velvefen.focus.databinding.AddressItemBinding
import com.velvefen.focus.databinding.SelectAddressActivityBinding
import com.velvefen.focus.listener.AfterTextChangedListener
import com.velvefen.focus.map.InfoWindow
import com.velvefen.focus.map.marker.MapSearchUtils
import com.velvefen.focus.map.routeOverlay.AMapUtil
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

/**
 * Picks an address: lists the places around the map's centre, or those matching the keyword, and
 * returns the chosen one's name, address and "longitude,latitude" tag.
 */
class SelectAddressActivity : BaseActivityNoP<SelectAddressActivityBinding>(), View.OnClickListener {
    private lateinit var aMap: AMap
    private lateinit var marker: Marker
    /**
     * Brackets each search: mapSearch is called as a query is sent and stopMapSearch when its
     * results arrive.
     */
    private lateinit var mapSearchUtils: MapSearchUtils
    private lateinit var infoWindow: InfoWindow
    private lateinit var adapter: Adapter
    /**
     * Results of the latest search; adapter rows and selected index into it, and it is replaced
     * only together with resetting selected.
     */
    private val pois = ArrayList<PoiItem>()
    // Index of the picked place in pois, -1 when none is picked.
    private var selected = -1

    override fun getViewBinding(): SelectAddressActivityBinding {
        return SelectAddressActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned inside super.onCreate, so the map view's own onCreate can only be
        // forwarded after that call returns.
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).transparentStatusBar()
            .navigationBarDarkIcon(true).navigationBarColor(R.color.white).titleBar(R.id.top_view).init()
        binding.myLocation.setOnClickListener(this)
        binding.ivClear.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
    }

    override fun initVariables() {
        aMap = binding.mapView.map
        aMap.uiSettings.isZoomControlsEnabled = false
        // The location layer is what lets aMap.myLocation return a fix in moveToMyLocation.
        aMap.setMyLocationEnabled(true)
        infoWindow = InfoWindow(this)
        aMap.setInfoWindowAdapter(infoWindow)
        // The pin stands at the map's centre and shows the scan animation while places are searched.
        marker = aMap.addMarker(MarkerOptions().anchor(0.5f, 1f).position(aMap.cameraPosition.target)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_search1)))
        mapSearchUtils = MapSearchUtils(marker)
        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition) {
                // The pin tracks the centre during every camera move, so once the camera settles
                // it marks the point the nearby search is centred on.
                marker.position = position.target
            }

            override fun onCameraChangeFinish(position: CameraPosition) {
                // While a keyword is typed the list shows its matches, wherever the map is.
                if (TextUtils.isEmpty(binding.etSearch.text)) {
                    searchPoi()
                }
            }
        })

        adapter = Adapter()
        binding.recyclerView.adapter = adapter

        binding.etSearch.addTextChangedListener(object : AfterTextChangedListener() {
            override fun onAfterTextChanged(s: Editable?) {
                binding.ivClear.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                // Every edit searches again; clearing the text, by hand or with iv_clear, goes
                // back to a nearby search around the current centre.
                searchPoi()
            }
        })
    }

    override fun fetchData() {
        // Runs after initVariables, so the camera listener is already set and a granted
        // permission's camera move ends in a nearby search.
        moveToMyLocation()
    }

    // Without the location permission the places around the map's starting centre are listed.
    private fun moveToMyLocation() {
        AndPermission.with(this)
            .runtime()
            .permission(Permission.Group.LOCATION)
            .onGranted {
                // With no fix yet myLocation is null, the camera stays put, and no search runs
                // until the map is moved or text is typed.
                aMap.myLocation?.let {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), 16f))
                }
            }
            .onDenied {
                searchPoi()
            }
            .start()
    }

    private fun searchPoi() {
        val keyword = binding.etSearch.text.toString()
        val poiSearch = PoiSearch(this, PoiSearch.Query(keyword, ""))
        if (TextUtils.isEmpty(keyword)) {
            val target = aMap.cameraPosition.target
            // Only a search without a keyword is bounded, to 1000 metres around the centre; a
            // keyword search has no bound.
            poiSearch.setBound(PoiSearch.SearchBound(LatLonPoint(target.latitude, target.longitude), 1000))
        }
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                mapSearchUtils.stopMapSearch()
                // Any name shown above the pin belongs to the previous pick, whose index no longer
                // applies.
                marker.hideInfoWindow()
                pois.clear()
                // Only rCode 1000 with a non-null result fills the list; any other outcome leaves
                // it empty, which shows llNoAddress.
                if (rCode == 1000 && result != null) {
                    pois.addAll(result.pois)
                }
                selected = -1
                adapter.notifyDataSetChanged()
                binding.llNoAddress.visibility = if (pois.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {
            }
        })
        mapSearchUtils.mapSearch()
        poiSearch.searchPOIAsyn()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.my_location -> moveToMyLocation()
            R.id.iv_clear -> binding.etSearch.setText("")
            R.id.btn_confirm -> {
                // selected is -1 until a row is tapped and again after every new search, so a pick
                // from an earlier list cannot be returned.
                if (selected < 0) {
                    toast("请选择地址")
                    return
                }
                val poi = pois[selected]
                // The caller reads the extras name, address and tag; a place at latitude 39.9 and
                // longitude 116.4 gives the tag 116.4,39.9.
                setResult(RESULT_OK, Intent()
                    .putExtra("name", poi.title)
                    .putExtra("address", poi.snippet)
                    // Tags are "longitude,latitude", like the orders' get_tag
                    .putExtra("tag", "${poi.latLonPoint.longitude},${poi.latLonPoint.latitude}"))
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The map view is destroyed before the base onDestroy disposes composite.
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(AddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The click listener captures this position; pois only changes together with
            // notifyDataSetChanged, which rebinds every row, so the captured position stays in
            // step with pois.
            val poi = pois[position]
            holder.binding.tvName.text = poi.title
            holder.binding.tvAddress.text = poi.snippet
            holder.binding.ivCheck.setImageResource(if (position == selected) R.drawable.ic_select_on else R.drawable.ic_select_off)
            // Picking a place moves the pin onto it and names it above the pin.
            holder.binding.root.setOnClickListener {
                selected = position
                // The pin leaves the centre for the picked place; the next camera move puts it
                // back on the centre.
                marker.position = AMapUtil.convertToLatLng(poi.latLonPoint)
                infoWindow.setText(poi.title)
                marker.showInfoWindow()
                // Rebinding every row moves the check mark from the old pick to the new one.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = pois.size

        inner class ViewHolder(binding: AddressItemBinding) : BaseViewHolder<AddressItemBinding>(binding)
    }
}
