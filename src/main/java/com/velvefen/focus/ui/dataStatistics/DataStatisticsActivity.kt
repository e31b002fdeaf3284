/*
 * Shows a statistics screen whose only work is inflating its layout through view binding and
 * setting the header title, with variable setup and data fetching left empty.
 */
package com.velvefen.focus.ui.dataStatistics

import com.velvefen.focus.base.BaseActivityNoP
import com.velvefen.focus.databinding.DataStatisticsActivityBinding

class DataStatisticsActivity:BaseActivityNoP<DataStatisticsActivityBinding>() {

    override fun getViewBinding(): DataStatisticsActivityBinding {
        return DataStatisticsActivityBinding.inflate(layoutInflater)
    }

    override fun initVariables() {

    }

    override fun initView() {
        binding.rlHead.tvTitle.text = "数据统计"
    }

    override fun fetchData() {
    }
}
