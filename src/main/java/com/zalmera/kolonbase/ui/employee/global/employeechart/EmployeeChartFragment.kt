/*
 * Shows an employee chart with two lists: a tab strip filled from the view model's deptTabList and
 * a list filled from its deptList. initialize sets up the toolbar and both adapters, then asks
 * EmployeeChartViewModel to load data. observer reacts to three of the view model's streams:
 * progress, load success and employee clicks. A click turns the chosen entry into an
 * EmployeeDetailData and navigates to the detail screen with it.
 */
package com.zalmera.kolonbase.ui.employee.global.employeechart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zalmera.kolonbase.BR
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.databinding.FragmentEmployeeChartBinding
import com.zalmera.kolonbase.databinding.ItemEmployeeChartTabBinding
import com.zalmera.kolonbase.ui.common.base.BaseFragment
import com.zalmera.kolonbase.ui.common.base.BaseRecyclerAdapter
import com.zalmera.kolonbase.ui.common.extension.initToolbar
import com.zalmera.kolonbase.ui.common.extension.observer
import com.zalmera.kolonbase.ui.employee.detail.model.EmployeeDetailData
import com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartAdapter
import com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem

class EmployeeChartFragment : BaseFragment<FragmentEmployeeChartBinding>(R.layout.fragment_employee_chart, isRefresh = false) {

    /**
     * The custom factory seeds the view model with the logged-in user's company code, department
     * code and full path. Each value falls back to an empty string when no login info or field is
     * available.
     */
    private val viewModel: EmployeeChartViewModel by lazy {
        // login info is read when the view model is first requested
        val userInfo = KolonCore.getLoginUserInfo()
        ViewModelProvider(this, object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return EmployeeChartViewModel(defaultCompanyCode = userInfo?.companyCd ?: "", defaultDeptCode = userInfo?.deptCode ?: "", defaultFullPath = userInfo?.fullPath ?: "") as T
            }
        }).get(EmployeeChartViewModel::class.java)
    }


    override fun initialize() {
        // The back icon and the right-side search action both call navigateUp, so either one
        // returns to the previous destination.
        initToolbar(
                binding.lyToolbar,
                title = getString(R.string.employee_chart),
                leftIcon = R.drawable.icon_outlined_24_lg_2_left,
                rightText = getString(R.string.search),
                leftClick = {
                    findNavController().navigateUp()
                },
                rightDrawableIcon = R.drawable.icon_outlined_24_lbp_3_change,
                rightClick = {
                    findNavController().navigateUp()
                }
        )

        binding.run {
            rvTab.adapter = BaseRecyclerAdapter<ChartItem, ItemEmployeeChartTabBinding>(R.layout.item_employee_chart_tab, BR.item)
            rvList.adapter = ChartAdapter()
        }

        // Only the company label from resources is passed here. The loaded lists come back through
        // initSuccess in observer, not as a return value.
        viewModel.initData(getString(R.string.company))


    }

    override fun observer() {
        viewModel.isRequestProcessing.observer(this) {
            displayProgress(it)
        }

        viewModel.initSuccess.observer(this) {
            (binding.rvTab.adapter as BaseRecyclerAdapter<ChartItem, *>).setData(viewModel.deptTabList)
            binding.rvTab.scrollToPosition(viewModel.deptTabList.size -1)

            (binding.rvList.adapter as ChartAdapter).setData(viewModel.deptList)
        }


        viewModel.clickEmployee.observer(this) {
            // Click events with null data are ignored. For every chart click, the first argument
            // is an empty string and the last flag is true. A missing mobile number, fax number or
            // task is replaced with an empty string.
            it.data?.let {
                val searchEmployeeData = EmployeeDetailData(
                        "",
                        it.userAccount,
                        it.userName,
                        it.titleName,
                        it.companyName,
                        it.companyCd,
                        it.deptName,
                        it.email,
                        it.telNum,
                        it.mobileNum ?: "",
                        it.faxNum ?: "",
                        it.task ?: "",
                        true
                )
                findNavController().navigate(
                        EmployeeChartFragmentDirections.actionFragmentEmployeeChartToFragmentEmployeeDetail(searchEmployeeData)
                )
            }

        }

    }

}
