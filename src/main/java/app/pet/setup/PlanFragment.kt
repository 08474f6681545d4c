/*
 * Shows the current pet's plans in three paged lists (ongoing, finished and past), fetched from
 * PetApi with status 0, 1 or 2. A pet change, a pet event, the "refresh" bus event,
 * pull-to-refresh and a successful status submission each reset the page counters and reload all
 * three lists. reloadData waits about a second per list, then requests each list's current page in
 * parallel. loadPlanPage handles each response on the main thread: it sets section and "more"
 * visibility, replaces or appends the records, and attaches a fresh adapter whose check callback
 * calls submitPlanStatus. These paths share the page counters, currentPetId and the record lists
 * the adapters hold.
 */
package app.pet.setup

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseActivity
import app.base.ui.BaseLayoutFragment
import app.base.ui.setDebouncedClickListener
import app.diary.adapter.PastScheduleAdapter
import app.diary.adapter.ScheduleAdapter
import app.pet.api.PetApi
import app.pet.event.PetEvent
import app.ui.imageloader.ListItemDecoration
import app.util2.EventDispatcher
import app.util2.LambdaObserver
import app.util2.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yy.comm.base.CommonActivity
import com.uupet.R
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlanFragment : BaseLayoutFragment(com.uupet.R.layout.fragement_plan) {
    /**
     * Rebuilt on every successful response; the old instance is only used to notify after an
     * append.
     */
    private var progressAdapter: ScheduleAdapter? = null
    private var finishAdapter:ScheduleAdapter? = null
    private var pastAdapter: PastScheduleAdapter? = null

    /**
     * The same list objects are handed to the adapters, so clearing or appending here changes what
     * the adapters show.
     */
    private var progressRecords:MutableList<NetworkResponse.RecordsBean>?=null
    private var finishRecords:MutableList<NetworkResponse.RecordsBean>? =null
    private var pastRecords:MutableList<NetworkResponse.RecordsBean>?=null

    /**
     * Null while no pet is selected; loadPlanPage sends no request then.
     */
    private var currentPetId:Long?=null

    /**
     * One-based page counters, one per list, each advanced only by its own footer.
     */
    private var progressPage = 1   // 当前页码
    private var pastPage = 1
    private var finishPage = 1
    /**
     * With 10 rows per page, the second tap on a footer requests rows 11 to 20.
     */
    private var pageSize = 10  // 每页数据量


    override fun isTitleBarShown(): Boolean = false

    override fun initViews() {
        requireView().findViewById<TextView>(R.id.tv_empty_mssager).text = "当前无计划,点击右下角为宠物制定计划吧"
        //获取宠物切换数据
        PetManager.getCurrentPet().observe(viewLifecycleOwner,  {
                // A null pet shows the empty layout. Any other pet hides it and restarts all three
                // lists from page 1; it can reappear once every list comes back empty.
                pet->
           if(pet==null){
               currentPetId = null
               requireView().findViewById<LinearLayout>(R.id.layout_empty).visibility= View.VISIBLE
           }else{
               requireView().findViewById<LinearLayout>(R.id.layout_empty).visibility= View.GONE
               currentPetId = pet.petId
               resetPages()
               reloadData()
           }
        })

        // A current pet with deviceId 0 gets an information dialog, closed by
        // DismissDialogListener, instead of the add-plan screen. The cast requires the host
        // activity to be a BaseActivity. With no current pet the add screen opens directly.
        requireView().findViewById<ImageView>(R.id.ivAddPlan).setDebouncedClickListener {
           // 进入添加计划页面

            if(PetManager.getCurrentPet().value!=null && PetManager.getCurrentPet().value?.deviceId==0L){
                (context as BaseActivity).showCommonDialog("温馨提示", "当前无数据,请使用设备并绑定宠物,待有数据后,加计划。", "我知道了",DismissDialogListener)
               return@setDebouncedClickListener
            }

            CommonActivity.startFragmentActivity(activity, AddScheduleFragment::class.java, null)

        }

        // Any pet event reloads the current pet's lists from page 1. Events are ignored while no
        // pet is selected.
        LiveEventBus.get(PetEvent::class.java).observe(viewLifecycleOwner, { event ->

            val curPet =PetManager.getCurrentPet().value
            if(curPet ==null ) {
                return@observe
            }
            currentPetId = curPet?.petId
            resetPages()
            // Type 3 for the current pet also stores the payload text as the pet's avatar before
            // reloading.
            if (curPet?.petId == event.petId && event.type == 3) {
                curPet.avatar = event.payload.toString()
                //更新avtar
                currentPetId = curPet.petId
                reloadData()
                return@observe
            }

            currentPetId = curPet.petId
            reloadData()
        })

        // The posted value is ignored, so posting true or false both reset the pages and schedule
        // PlanReloadRunnable one second later on the main thread.
        LiveEventBus.get("refresh", Boolean::class.java).observe(viewLifecycleOwner, object:Observer<Boolean> {

            override fun onChanged(t: Boolean) {
                resetPages()
                scheduleRefresh()
            }

            fun scheduleRefresh() {
                EventDispatcher.getInstance().postToMainDelayed(
                   PlanReloadRunnable(this@PlanFragment)
                     , 1000)

            }

        })

        //刷新布局控件
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_plan_layout).setOnRefreshListener(OnRefreshListener { refreshLayout ->
            //延迟1s，刷新数据并结束刷新
            EventDispatcher.getInstance().postToMainDelayed( {
                //刷新数据
                resetPages()
                // reloadData adds its own one-second delay, so requests start about two seconds
                // after the pull. finishRefresh ends the spinner without waiting for the data.
                reloadData()
                (refreshLayout as SmartRefreshLayout).finishRefresh()
            }, 1000)

        })
        // Pull-to-refresh is turned on here, after the listener above is set.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_plan_layout).setEnableRefresh(true)

        //加载更多进行中的计划
        requireView().findViewById<LinearLayout>(R.id.layout_progress).setDebouncedClickListener {

            // The page is advanced before the request, so it stays advanced even if the response
            // fails or has code other than 0.
            progressPage +=1
            loadPlanPage(progressPage,pageSize,0)

        }

        //加载更多已完成的计划
        requireView().findViewById<LinearLayout>(R.id.layout_finish).setDebouncedClickListener {

            finishPage +=1
            loadPlanPage(finishPage,pageSize,1)


        }

        //加载更多过往计划
        requireView().findViewById<LinearLayout>(R.id.layout_past).setDebouncedClickListener {
            pastPage+=1
            loadPlanPage(pastPage,pageSize,2)

        }


    }

    // The next reload replaces the three lists from their first pages.
    private fun resetPages() {
        // Only the counters change; the lists keep their rows until the page-1 responses replace
        // them.
        progressPage = 1
        finishPage = 1
        pastPage = 1
    }

    //请求数据
    fun reloadData() {
        // The three loads run concurrently on the IO dispatcher in GlobalScope, so they are not
        // tied to the view's lifecycle. Results still reach the UI on the main thread through
        // loadPlanPage.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // 并发运行三个异步任务
                val ongoing = async { toOngoingHttp() }
                val finish = async { toFinishHttp() }
                val past = async { toPastHttp() }

                // 等待所有任务完成
                ongoing.await()
                finish.await()
                past.await()
            }

        }
    }

    /**
     * The page number is read after the one-second delay, so a resetPages call made during that
     * second still takes effect.
     */
    private suspend fun toOngoingHttp() {
        delay(1000)
        loadPlanPage(progressPage,pageSize,0)
    }

    private suspend fun toFinishHttp() {
        delay(1000)
        loadPlanPage(finishPage,pageSize,1)
    }

    private suspend fun toPastHttp() {
        delay(1000)
        loadPlanPage(pastPage,pageSize,2)
    }

    /**
     * The finish argument picks the list: 0 ongoing, 1 finished, 2 past. The response updates only
     * that section plus the shared empty layout.
     */
    @SuppressLint("CheckResult")
    private fun loadPlanPage(pageIndex:Int, pageSize:Int, finish:Int) {

        // No pet selected: nothing is requested and the UI is left as it is.
        if(currentPetId ==null)
            return


        PetApi.getPlans(currentPetId!!, finish, pageIndex,pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LambdaObserver( Consumer<BaseBean<NetworkResponse.FindPlan>> {
                // A response with any code other than 0 changes nothing on screen.
                if(it.code==0){

                    // If requireView throws because the view is gone, or any other UI step throws,
                    // the rest of this update is skipped and the exception is printed.
                    try{
                    //进行中
                    if(finish==0){
                        // The section is hidden when page 1 is empty, or when a later page brings
                        // no rows. For example, current 1 with no records hides it, and current 2
                        // with 4 records shows it.
                        if(it.data!=null){

                            //更新ui
                            if(it.data.current==1 && (it.data.records==null || it.data.records.isNullOrEmpty())){
                                requireView().findViewById<LinearLayout>(R.id.layout_progress).visibility=View.GONE
                            }else if(it.data.records.size != 0){
                                requireView().findViewById<LinearLayout>(R.id.layout_progress).visibility=View.VISIBLE
                            }else{
                                requireView().findViewById<LinearLayout>(R.id.layout_progress).visibility=View.GONE
                            }

                            // 达到最大页数
                            if (it.data.current >= it.data.pages) {
                                // The "more" footer text hides once the server's current page
                                // reaches its page count. Current 2 of 2 hides it; current 1 of 3
                                // shows it.
                                requireView().findViewById<TextView>(R.id.tv_progress_more).visibility=View.GONE
                            } else {
                               //继续加载
                                requireView().findViewById<TextView>(R.id.tv_progress_more).visibility=View.VISIBLE
                            }

                            //1.设置数据
                            if(progressPage==1)
                                // Page 1 takes the response's list object itself. Later pages
                                // append to the existing list and notify the previous adapter
                                // before it is replaced below.
                                progressRecords = it.data.records
                            else{
                                progressRecords?.addAll(it.data.records)
                                progressAdapter?.notifyDataSetChanged()
                            }
                            //2.设置分割线
                            val progressRecycler= requireView().findViewById<RecyclerView>(R.id.progress_list)
                            // Called on every response; the helper adds a divider only the first
                            // time.
                            addDividerDecoration(progressRecycler)
                            //3.设置适配器
                            requireView().findViewById<RecyclerView>(R.id.progress_list).setHasFixedSize(true)
                            // A new adapter is built over the same list each time, which drops the
                            // old one's listener and state.
                            progressAdapter = ScheduleAdapter(progressRecords,0)
                            requireView().findViewById<RecyclerView>(R.id.progress_list).adapter =  progressAdapter
                            progressAdapter?.setListener(object : ScheduleAdapter.ScheduleCheckListener {
                                override fun onCheck(id:Long) {
                                    // Checking an ongoing plan submits it as finished.
                                    submitPlanStatus(id,true)
                                }
                            })


                        }

                    } else if(finish==1){

                        // Same visibility, paging and list rules as the ongoing branch, applied to
                        // the finished section and finishPage.
                        if(it.data!=null){
                            //更新ui
                            if(it.data.current==1 && (it.data.records==null || it.data.records.isNullOrEmpty())){
                                requireView().findViewById<LinearLayout>(R.id.layout_finish).visibility=View.GONE
                            }else if(it.data.records.size != 0){
                                requireView().findViewById<LinearLayout>(R.id.layout_finish).visibility=View.VISIBLE
                            }else{
                                requireView().findViewById<LinearLayout>(R.id.layout_finish).visibility=View.GONE
                            }

                            // 达到最大页数
                            if (it.data.current >= it.data.pages) {
                                requireView().findViewById<TextView>(R.id.tv_finish_more).visibility=View.GONE
                            } else {
                                //继续加载
                                requireView().findViewById<TextView>(R.id.tv_finish_more).visibility=View.VISIBLE
                            }

                            //1.设置数据
                            if(finishPage==1)
                                finishRecords = it.data.records
                            else{
                                finishRecords?.addAll(it.data.records)
                                finishAdapter?.notifyDataSetChanged()
                            }
                            //2.设置分割线
                            val finishRecycler= requireView().findViewById<RecyclerView>(R.id.finish_list)
                            addDividerDecoration(finishRecycler)

                            //3.设置适配器
                            requireView().findViewById<RecyclerView>(R.id.finish_list).setHasFixedSize(true)
                            finishAdapter = ScheduleAdapter(finishRecords,1)
                            requireView().findViewById<RecyclerView>(R.id.finish_list).adapter =  finishAdapter
                            // For a finished plan the check sends false, which moves it back out
                            // of the finished state.
                            finishAdapter?.setListener(object : ScheduleAdapter.ScheduleCheckListener {
                                override fun onCheck(id:Long) {
                                    //撤销
                                    submitPlanStatus(id,false)
                                }

                            })

                        }

                    } else if(finish==2){

                        // Past plans follow the same rules, but use PastScheduleAdapter and
                        // pastPage.
                        if(it.data!=null){
                            //更新ui
                            if(it.data.current==1 && (it.data.records==null || it.data.records.isNullOrEmpty())){
                                requireView().findViewById<LinearLayout>(R.id.layout_past).visibility=View.GONE
                            }else if(it.data.records.size != 0){
                                requireView().findViewById<LinearLayout>(R.id.layout_past).visibility=View.VISIBLE
                            }else{
                                requireView().findViewById<LinearLayout>(R.id.layout_past).visibility=View.GONE
                            }

                            // 达到最大页数
                            if (it.data.current >= it.data.pages) {
                                requireView().findViewById<TextView>(R.id.tv_past_more).visibility=View.GONE
                            } else {
                                //继续加载
                                requireView().findViewById<TextView>(R.id.tv_past_more).visibility=View.VISIBLE
                            }

                            //1.设置数据
                            if(pastPage==1)
                                pastRecords = it.data.records
                            else{
                                pastRecords?.addAll(it.data.records)
                                pastAdapter?.notifyDataSetChanged()
                            }
                            //2.设置分割线
                            val pastRecycler= requireView().findViewById<RecyclerView>(R.id.past_list)
                            addDividerDecoration(pastRecycler)

                            //3.设置适配器
                            requireView().findViewById<RecyclerView>(R.id.past_list).setHasFixedSize(true)
                            pastAdapter = PastScheduleAdapter(pastRecords)
                            requireView().findViewById<RecyclerView>(R.id.past_list).adapter = pastAdapter
                            pastAdapter?.setListener(object : PastScheduleAdapter.OnScheduleCheckListener {
                                override fun onCheck(id:Long) {
                                    // Checking a past plan submits it as finished, like an ongoing
                                    // one.
                                    submitPlanStatus(id,true)
                                }

                            })

                        }

                    }


                    //如果数据都为空则显示空布局
                    if(progressRecords.isNullOrEmpty() && finishRecords.isNullOrEmpty() && pastRecords.isNullOrEmpty()){
                        // The empty layout shows only when all three lists are null or empty,
                        // judged after whichever of the three responses arrives.
                        requireView().findViewById<LinearLayout>(R.id.layout_empty).visibility= View.VISIBLE
                    }else{
                        requireView().findViewById<LinearLayout>(R.id.layout_empty).visibility= View.GONE
                    }

                    }catch (e:Exception){
                        // Errors are only printed; no message is shown to the user.
                        e.printStackTrace()
                    }

                }

            }))

    }

    /**
     * Skips the RecyclerView when it already has a decoration at index 0, so repeated loads don't
     * stack dividers. recyclerView must not be null: the `!!` throws before any null-safe call
     * below.
     */
    private  fun addDividerDecoration(recyclerView: RecyclerView?) {
                    //防止添加重复分割线
        if (recyclerView?.itemDecorationCount!! > 0) {
            val itemDecoration = recyclerView.getItemDecorationAt(0)
        } else {
                        val itemDecoration: ListItemDecoration = ListItemDecoration(context, DividerItemDecoration.VERTICAL)
                        // Uses the project's list_item_bg drawable as the divider line.
                        itemDecoration.setDrawable(resources.getDrawable(com.uupet.R.drawable.list_item_bg))
                        recyclerView?.addItemDecoration(itemDecoration)
        }
    }

    /**
     * Submits one plan's new status. On success it clears the lists, reloads from page 1, shows a
     * toast and, one second later, posts the "refresh" event.
     */
    @SuppressLint("CheckResult")
    private fun submitPlanStatus(planId:Long,finish:Boolean) {

        // On any response the loading dialog closes one second later; on an error it closes at
        // once.
        showLoading("加载中...")
        //提交计划状态
        PetApi.finishPlan(planId, finish)
            .observeOn(AndroidSchedulers.mainThread())
               .subscribe( Consumer<BaseBean<String>> {
                   //延时关闭loadingDialog
                   EventDispatcher.getInstance().postToMainDelayed({ hideLoading() }, 1000)
                   if(it.code==0){
                       //移除或更新数据
                       clearAndHideLists()

                       //刷新数据
                       resetPages()
                       // The lists are cleared and every section hidden first, so stale rows don't
                       // show while the one-second reload delay runs.
                       reloadData()

                       ToastUtil.showLong("处理成功")
                       // The "refresh" post is also handled by this fragment's own observer, which
                       // resets pages and schedules PlanReloadRunnable a second later.
                       EventDispatcher.getInstance().postToMainDelayed(RefreshEventRunnable(), 1000)

                   }else{
                       // Failure codes surface only the server's message; the lists are left
                       // untouched.
                       ToastUtil.showLong(it.message)
                   }

            }, Consumer<Throwable> {
                   // Network or parsing errors close the loading dialog and are printed without a
                   // toast.
                   hideLoading()
                   it.printStackTrace()
            })

    }

    /**
     * Clears the lists in place, so the adapters still holding them redraw as empty. Every section
     * and the empty layout are hidden until the reload responses arrive.
     */
    private fun clearAndHideLists() {
        requireView().findViewById<LinearLayout>(R.id.layout_finish).visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_past).visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_progress).visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_empty).visibility= View.GONE
        progressRecords?.clear()
        progressAdapter?.notifyDataSetChanged()
        finishRecords?.clear()
        finishAdapter?.notifyDataSetChanged()
        pastRecords?.clear()
        pastAdapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
