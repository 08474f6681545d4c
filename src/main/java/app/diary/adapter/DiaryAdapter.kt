/*
 * Binds diary entries to list rows and lets a row's share area be captured as an image and handed
 * to a share screen. For each row, convert fills the title, icon, content, time and a nested image
 * list. It also attaches a ShareClickListener for that row. On click, the listener snapshots the
 * row's share layout and writes it to a PNG file on the IO dispatcher, then opens PetShareFragment
 * with the file path.
 */
package app.diary.adapter

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.Coroutine
import app.share.pet.PetShareFragment
import app.util.BitmapUtils
import app.util2.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uupet.R
import com.yy.comm.base.CommonActivity
import com.yy.eco.model.http.bean.NetworkResponse
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class DiaryAdapter(data: MutableList<NetworkResponse.DataList>) :
    BaseQuickAdapter<NetworkResponse.DataList, BaseViewHolder>(R.layout.layout_diary_list_item, data) {

    /**
     * The title and icon depend on logType, and for types 0 and 2 also on the row's adapter
     * position. For example, type 2 at position 1 gets ic_diary2 and at position 5 gets ic_diary3,
     * while type 1 always gets ic_diary3. A logType other than 0, 1 or 2 sets neither the title
     * nor the icon.
     */
    override fun convert(holder: BaseViewHolder, item: NetworkResponse.DataList) {
        val icon: ImageView = holder.getView(R.id.iv_icon)
        val rvImgList: RecyclerView = holder.getView(R.id.img_list)
        val layoutShare: LinearLayoutCompat = holder.getView(R.id.layout_share)
        val index: Int = holder.adapterPosition
        when (item.logType) {
            0 -> {
                val s = "#完成计划#"
                if (index == 0) {
                    icon.setBackgroundResource(R.drawable.ic_diary1)
                } else {
                    icon.setBackgroundResource(R.drawable.ic_diary2)
                }
                holder.setText(R.id.tv_title, s)
            }
            1 -> {
                val s = "#解锁成就#"
                holder.setText(R.id.tv_title, s)
                icon.setBackgroundResource(R.drawable.ic_diary3)
            }
            2 -> {
                val s = "#宠物日记#"
                holder.setText(R.id.tv_title, s)
                when (index) {
                    0 -> {
                        icon.setBackgroundResource(R.drawable.ic_diary1)
                    }
                    1 -> {
                        icon.setBackgroundResource(R.drawable.ic_diary2)
                    }
                    else -> {
                        icon.setBackgroundResource(R.drawable.ic_diary3)
                    }
                }
            }
        }

        holder.setText(R.id.tv_content, item.content)

        holder.setText(R.id.tv_time, item.createTime)

        // A new image adapter is built on each bind, so a recycled row shows only this item's img
        // list.
        val imgAdapter = DiaryImageAdapter(item.img)

        rvImgList.adapter = imgAdapter

        // A new listener is created on each bind and holds this row's share layout, so a click
        // snapshots the row that is currently bound.
        layoutShare.setOnClickListener(ShareClickListener(this, layoutShare))

    }


    /**
     * The adapter is kept only for its context, which is used to start the share screen.
     */
    private class ShareClickListener(private val adapter: DiaryAdapter, private val layoutShare: LinearLayoutCompat) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            // 把分享区域截成图片
            layoutShare.destroyDrawingCache()
            // The cache was destroyed just above, so this rebuild draws the layout's current
            // content rather than reusing an earlier snapshot.
            layoutShare.isDrawingCacheEnabled = true
            layoutShare.buildDrawingCache()
            val bitmap = layoutShare.drawingCache
            var imagePath: String
            // When no bitmap is available, the click does nothing.
            if (bitmap != null) {
                imagePath = ""
                Coroutine {
                    async(Dispatchers.IO) {
                        // The file name ends in a random number from 0 to 9999, such as
                        // shareImage4821 in the image directory. imagePath is assigned inside the
                        // IO block and read after await, so the bundle receives the saved path.
                        imagePath = FileUtils.getImageDir() + "shareImage" + Random().nextInt(10000)
                        BitmapUtils.saveBitmap(imagePath, bitmap, Bitmap.CompressFormat.PNG, 100)
                    }.await()

                    val mBundle = Bundle().apply {
                        putString("image", imagePath)
                        putString("title", "分享日记")
                    }


                    // This runs only after the save has finished, because await suspends until the
                    // IO block completes.
                    CommonActivity.startFragmentActivity(adapter.context, PetShareFragment::class.java, mBundle)
                }
            }
        }

    }

}
