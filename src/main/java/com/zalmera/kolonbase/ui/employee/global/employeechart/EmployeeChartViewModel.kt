/*
 * Drives an organization chart screen made of a breadcrumb tab row and a list for the current
 * department. The tab row is built from a slash-separated department path. The list holds a title
 * row, that department's employees with the first row overwritten by the boss, and then its child
 * departments. initData resolves each path segment into a tab through its own DeptSearch call and
 * starts loading the list for the starting department. Loading a department runs as a chain
 * (employee search, then boss search, then child department search), and each step mutates
 * deptList and posts initSuccess. Clicking a tab trims the tabs after it and reloads, clicking a
 * department row pushes a tab and reloads, and clicking an employee emits clickEmployee.
 */
package com.zalmera.kolonbase.ui.employee.global.employeechart

import com.zalmera.kolonbase.api.request.CommonRequest
import com.zalmera.kolonbase.api.response.awaitResult
import com.zalmera.kolonbase.api.service.CommonService
import com.zalmera.kolonbase.api.vo.BossInfoRequest
import com.zalmera.kolonbase.api.vo.DeptSearchRequest
import com.zalmera.kolonbase.ui.common.base.BaseViewModel
import com.zalmera.kolonbase.ui.common.list.SingleLiveEvent
import com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartAdapter
import com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem
import timber.log.Timber

class EmployeeChartViewModel(
    private val commonService: CommonService = CommonService.service(),
    private val defaultCompanyCode: String,
    private val defaultDeptCode: String,
    private val defaultFullPath: String
) : BaseViewModel() {

    /**
     * Segments of defaultFullPath, and its size is the tab count getDeptName waits for. initData
     * assigns it before the loop that starts the lookups, so every getDeptName response can read
     * it.
     */
    lateinit var fullArray : List<String>

    /**
     * Carries no data and is posted after each step that changes deptList or deptTabList, so
     * observers reread both lists.
     */
    val initSuccess = SingleLiveEvent<Unit>()
    val clickEmployee = SingleLiveEvent<ChartItem>()

    /**
     * Breadcrumb tabs ordered by seq, with seq 0 being the root tab built by initTab.
     */
    val deptTabList = ArrayList<ChartItem>()
    /**
     * Rows of the department being shown; cleared at the start of every initDeptList.
     */
    val deptList = ArrayList<ChartItem>()


    var topTitle = ""

    fun initData(topTitle : String){
        this.topTitle = topTitle

        initTab()

        // Example: "/A/B" splits into ["", "A", "B"], so A is looked up with an empty parent at
        // seq 1 and B with parent A at seq 2. Index 0 is skipped because the root tab stands for
        // it. The lookups run independently and add tabs in whatever order they finish.
        fullArray = defaultFullPath.split("/")
        for((index,item) in fullArray.withIndex()){
            if(index > 0) {
                getDeptName(item,fullArray[index - 1], index)
            }
        }
        // The second-to-last segment is the starting department's parent (A in the example). The
        // path needs at least two segments, or lastIndex-1 is -1.
        val parentCode = fullArray[fullArray.lastIndex-1]

        // useParentCode true with useDeptCode false makes getDeptData later query departments
        // whose parent is defaultDeptCode, that is, its children.
        val item = ChartItem(
            companyCode = defaultCompanyCode,
            deptCode = defaultDeptCode,
            titleName = defaultDeptCode,
            useDeptCode = false,
            useParentCode = true,
            fullPath = defaultFullPath,
            onClickList = ::onListClick,
            parentCode = parentCode
        )

        initDeptList(item)
    }

    private fun initTab(){
        deptTabList.clear()
        // Root tab with deptCode "0". Clicking it reloads with "0" as both the employee department
        // and the parent code for the child-department query.
        deptTabList.add(ChartItem(
            seq = 0,
            name = topTitle,
            title = topTitle,
            useParentCode = true,
            parentCode = "0",
            deptCode = "0",
            onClickItem = ::onItemClick
        ))
    }

    private fun initDeptList(item: ChartItem) {

        deptList.clear()
        // Posted right after clearing, so the view empties before any network result arrives.
        initSuccess.postValue(Unit)

        Timber.i("pjs [initDeptList] ${item.deptName}(${item.deptCode})  parentCode:${item.parentCode}")

        if(item.title.isNotEmpty()) {
            addDeptTitle(item.title)
        }

        // Starts the chain getEmployeeData, getBossData, getDeptData. Each step launches the next
        // only from its success branch, so a failed call stops the remaining steps.
        getEmployeeData(
            item = item,
            companyCd = item.companyCode?:"",
            deptCode = item.deptCode?:""
        )
    }


    /**
     * Runs after the employee sort and overwrites deptList[0] with the boss's name, role and
     * department. Index 0 is whichever row sorted first, which can be the title row or an
     * employee, and that row keeps its other fields. getDeptData follows even when data is null,
     * so child departments still load without a boss.
     */
    private fun getBossData(item: ChartItem, companyCode: String, deptCode: String){

        val param = CommonRequest(
            methodName = CommonService.DeptBossSearch,
            methodParam = BossInfoRequest(
                companyCd = companyCode,
                deptCode = deptCode
            )
        )

        executeCall{
            val result = commonService.getBossData(param).awaitResult()
            result.handleResult(
                onFailure = {
                    Timber.e(it.toString())
                },
                onSuccess = {
                    it.data?.let { data ->
                        val boss = deptList[0]
                        boss.viewType = ChartAdapter.VIEW_TYPE_EMPLOYEE
                        deptList[0].name = data.userName
                        // Example: role "Head" and title "Director" give "Head/Director", while a
                        // null or empty role gives just "Director".
                        deptList[0].deptName = (data.roleName?:"").toString().let { roleName ->
                            if(roleName.isEmpty()){
                                data.titleName
                            }
                            else{
                                roleName.plus("/")
                                    .plus(data.titleName)
                            }
                        }
                        deptList[0].title = data.deptName
                        initSuccess.postValue(Unit)
                    }

                    getDeptData(item)
                }
            )
        }
    }

    /**
     * Resolves one path segment into a tab using the first DeptSearch result. An empty parentCode
     * marks the first real segment, whose tab takes its own deptCode as parent; later tabs take
     * the server's parentCd. useParentCode is false only when that parent is "0".
     */
    private fun getDeptName(deptCode: String,parentCode : String, seq: Int){

        val param = CommonRequest(
            methodName = CommonService.DeptSearch,
            methodParam = DeptSearchRequest(
                companyCd = defaultCompanyCode,
                deptCode = deptCode
            )
        )

        executeCall {
            val result = commonService.getDeptList(param).awaitResult()

            result.handleResult(
                onFailure = {
                    Timber.e(it.toString())
                },
                onSuccess = {
                    val item = it.data?.get(0)

                    Timber.i("pjs [getDeptName] ${item?.deptName}(code:${item?.deptCode})")

                    val tabParentCode = if(parentCode.isEmpty()) deptCode else item?.parentCd

                    deptTabList.add(ChartItem(
                        seq = seq,
                        companyCode = item?.companyCd,
                        deptCode = item?.deptCode,
                        name = item?.deptName?:"",
                        title = item?.deptName?:"",
                        parentCode = tabParentCode,
                        useParentCode = tabParentCode != "0",
                        onClickItem = ::onItemClick
                    ))
                    // Once every path segment is resolved, order the tabs and show the current department title
                    if(deptTabList.size == fullArray.size){

                        // Because the lookups finish in any order, sorting by seq restores root,
                        // A, B order. If any lookup fails, the tab count never reaches
                        // fullArray.size and this block does not run.
                        if(deptTabList.size > 1) {
                            deptTabList.sortBy {
                                it.seq
                            }
                        }

                        if(deptTabList.isNotEmpty()) {
                            // After sorting, the last tab is the deepest segment, and its name
                            // becomes the title row.
                            val target = deptTabList[deptTabList.size-1]
                            addDeptTitle(target.title)
                        }
                        initSuccess.postValue(Unit)
                    }
                }
            )
        }
    }

    private fun addDeptTitle(title: String){
        // Titles equal to topTitle are skipped, so the root level shows no title row. When a title
        // is added, it goes to index 0, ahead of any rows already present.
        if(title != topTitle) {
            Timber.i("pjs [addDeptTitle] $title")
            deptList.add(0, ChartItem(viewType = ChartAdapter.VIEW_TYPE_TITLE, title = title))
        }
    }

    /**
     * Appends one row per user, then sorts the whole deptList by order, which also places the
     * title row by its own order value. Users without titleOrder sort as 0.
     */
    private fun getEmployeeData(item : ChartItem, companyCd: String, deptCode: String, fullPath : String? = null){

        val param = CommonRequest(
            methodName = CommonService.EmployeeSearch,
            methodParam = DeptSearchRequest(
                companyCd = companyCd,
                deptCode = deptCode,
                fullPath = fullPath
            )
        )

        executeCall{
            val result = commonService.getEmployeeList(param).awaitResult()
            result.handleResult(
                onFailure = {
                    Timber.e(it.toString())
                },
                onSuccess = {
                    it.data?.let {
                        for(user in it) {
                            Timber.i("pjs [getEmployeeData] ${user.userName}" +
                                    "   ${user.titleName}(titleOrder:${user.titleOrder})   ${user.deptName}(deptCode:${user.deptCode})  ")
                            // Row fields are reused: deptName holds the user's job title, while
                            // title and titleName hold the department name. getBossData fills the
                            // boss row the same way.
                            deptList.add(ChartItem(
                                viewType = ChartAdapter.VIEW_TYPE_EMPLOYEE,
                                order = user.titleOrder ?: 0,
                                name = user.userName,
                                deptName = user.titleName,
                                title = user.deptName,
                                companyCode = user.companyCd,
                                companyName = user.companyName,
                                titleName = user.deptName,
                                deptCode = user.deptCode,
                                userId = user.userAccount,
                                data = user,
                                onClickList = ::onListClick
                            ))
                        }
                    }

                    deptList.sortBy {
                        it.order
                    }

                    initSuccess.postValue(Unit)
                    getBossData(item, companyCd, deptCode)
                }
            )
        }

    }

    /**
     * Lists the departments to show under the current one. With useParentCode, the request filters
     * by parentCd = item.deptCode and returns children; with useDeptCode, it filters by deptCode
     * and returns the department itself. Both flags together send both filters.
     */
    private fun getDeptData(item: ChartItem){

        executeCall{

            val param = CommonRequest(
                methodName = CommonService.DeptSearch,
                methodParam = DeptSearchRequest(
                    companyCd = item.companyCode,
                    deptCode = if(item.useDeptCode) item.deptCode else null,
                    parentCd = if(item.useParentCode) item.deptCode else null
                )
            )

            val result = commonService.getDeptList(param).awaitResult()
            result.handleResult(
                onFailure = {
                    Timber.e(it.toString())
                },
                onSuccess = {

                    val tempList = ArrayList<ChartItem>()

                    it.data?.let {
                        for (dept in it) {
                            Timber.i("pjs [getDeptData] ${dept.deptName}(groupOrder:${dept.groupOrder})")

                            // Skips the department whose name equals the current title, so the
                            // department being shown is not listed among its own children.
                            if (item.title != dept.deptName) {
                                // A department whose code equals its company code is the company's
                                // top unit and takes the company code as parent; others keep
                                // parentCd. useParentCode is off only when that parent is "0".
                                val deptParentCode = if (dept.deptCode == dept.companyCd) {
                                    dept.companyCd
                                } else {
                                    dept.parentCd
                                }

                                tempList.add(
                                    ChartItem(
                                        viewType = ChartAdapter.VIEW_TYPE_DEPT,
                                        order = dept.groupOrder,
                                        name = dept.deptName,
                                        title = dept.deptName,
                                        companyCode = dept.companyCd,
                                        titleName = dept.deptName,
                                        deptCode = dept.deptCode,
                                        parentCode = deptParentCode,
                                        fullPath = dept.fullPath,
                                        useParentCode = deptParentCode != "0",
                                        onClickList = ::onListClick
                                    )
                                )
                            }
                        }
                    }

                    tempList.sortBy {
                        // Children are sorted among themselves by groupOrder and appended after
                        // the employee rows, so the two groups never interleave.
                        it.order
                    }

                    for(item in tempList){
                        deptList.add(item)
                    }
                    initSuccess.postValue(Unit)
                }
            )
        }
    }

    private fun onItemClick(item: ChartItem){

        // Keeps the tabs up to and including the clicked one: with tabs seq 0 to 3, clicking seq 1
        // leaves 0 and 1. This depends on seq matching position, which onListClick maintains.
        val tabSequence = deptTabList.filter {
            it.seq <= item.seq
        }
        deptTabList.clear()
        deptTabList.addAll(tabSequence)

        initDeptList(item)

    }



    private fun onListClick(item: ChartItem){
        if(item.viewType == ChartAdapter.VIEW_TYPE_DEPT){
            // The new tab's seq equals the current tab count, so it sorts after every existing tab
            // and onItemClick can later cut back to it.
            deptTabList.add(ChartItem(
                seq = deptTabList.size,
                name = item.title,
                companyCode = item.companyCode,
                deptCode = item.deptCode,
                title = item.title,
                parentCode = item.parentCode,
                useParentCode = item.useParentCode,
                useDeptCode = item.useDeptCode,
                onClickItem = ::onItemClick
            ))
            initDeptList(item)
        }
        else if(item.viewType == ChartAdapter.VIEW_TYPE_EMPLOYEE){
            // An employee click only notifies observers and does not reload the list. Title rows
            // match neither branch and do nothing.
            clickEmployee.value = item
        }
    }


}
