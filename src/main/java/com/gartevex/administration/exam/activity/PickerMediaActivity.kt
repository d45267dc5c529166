/*
 * Lets the user pick local images, videos or audio files and returns the chosen items to the
 * calling screen. initView reads the "type", "min" and "max" extras, builds a four-column grid and
 * requests the storage permissions. Only when every permission is granted does it call
 * MediaLoader, whose callback fills the adapter and refreshes the empty view. On denial the empty
 * view offers a button to system settings, and onPermissionSettingBack reloads once the
 * permissions are present. The confirm button checks the selection count before returning it with
 * RESULT_OK.
 */
package com.gartevex.administration.exam.activity

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.gartevex.administration.exam.R
import com.gartevex.administration.exam.ViewIds
import com.gartevex.administration.exam.adapter.MediaPickerAdapter
import com.gartevex.administration.exam.base.BaseActivity
import com.gartevex.administration.exam.catalog.MediaLoader
import com.gartevex.administration.exam.entity.MediaModel
import permissions.request.api.PermissionCallback
import permissions.request.api.PermissionRequester

class PickerMediaActivity : BaseActivity() {

    /**
     * Read from the "type" extra in initView; it picks both the title word and which MediaLoader
     * call runs, on first load and again after returning from settings.
     */
    private var mediaType = 1 //1图片 2视频 其他音频
    /**
     * Assigned in initView before any toast or empty-view text reads it; reading it earlier would
     * throw because it is lateinit.
     */
    private lateinit var title: String
    /**
     * Handed to the adapter when it is created; the default of 1 stays if the caller sends no
     * "max" extra.
     */
    private var maxCount = 1
    /**
     * Checked only in submitSelection, not while items are being picked.
     */
    private var minCount = 1
    private lateinit var adapter: MediaPickerAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_picker_media
    }

    override fun initView() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addRightTextButton("确定", R.id.top_bar_right_text).setOnClickListener {
            submitSelection()
        }
        mediaType = intent.getIntExtra("type", mediaType)
        title = when (mediaType) {
            1 -> "图片"
            2 -> "视频"
            else -> "音频"
        }
        findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle(title)

        maxCount = intent.getIntExtra("max", maxCount)
        minCount = intent.getIntExtra("min", minCount)

        // Starts with an empty list; the real list only arrives through a MediaLoader callback
        // after permission is granted.
        adapter = MediaPickerAdapter(arrayListOf(), maxCount)
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerPickerMedia)
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val permissionRequester = PermissionRequester.with(this)
        permissionRequester.permission(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
        permissionRequester.request(object : PermissionCallback {
            // Outright denial and a partial grant (isAll false) both lead to the same empty-view
            // prompt.
            override fun onDenied(denied: List<String>, never: Boolean) {
                showPermissionDialog()
            }

            override fun onGranted(granted: List<String>, isAll: Boolean) {
                if (isAll) {
                    when (mediaType) {
                        1 -> loadImages()
                        2 -> loadVideos()
                        else -> loadAudios()
                    }
                } else {
                    showPermissionDialog()
                }
            }
        })
    }

    /**
     * The nullable list from the callback goes to the adapter unchanged, and the empty view is
     * refreshed afterwards because it reads the adapter's item count; loadImages and loadVideos
     * follow the same flow.
     */
    private fun loadAudios() {
        MediaLoader.getAudios(this, object : MediaLoader.MediaLoadCallback {
            override fun onMediaLoaded(mediaList: java.util.ArrayList<MediaModel>?) {
                adapter.setNewInstance(mediaList)
                updateEmptyView()
            }
        })
    }

    private fun loadImages() {
        MediaLoader.getImages(this, object : MediaLoader.MediaLoadCallback {
            override fun onMediaLoaded(mediaList: java.util.ArrayList<MediaModel>?) {
                adapter.setNewInstance(mediaList)
                updateEmptyView()
            }
        })
    }

    private fun loadVideos() {
        MediaLoader.getVideos(this, object : MediaLoader.MediaLoadCallback {
            override fun onMediaLoaded(mediaList: java.util.ArrayList<MediaModel>?) {
                adapter.setNewInstance(mediaList)
                updateEmptyView()
            }
        })
    }

    /**
     * An empty selection and one smaller than minCount get separate messages: with minCount 3 and
     * two images chosen, the first check passes and the second toast names 3 with the image
     * measure word.
     */
    private fun submitSelection() {
        if (adapter.selectedItems.isEmpty()) {
            showFailToast(findViewById(ViewIds.topBar), "请选择$title")
            return
        }
        if (adapter.selectedItems.size < minCount) {
            // Images use one measure word, while videos and audio share another.
            val text = if (mediaType == 1) "张" else "个"
            showFailToast(findViewById(ViewIds.topBar), "最少${minCount}$text$title")
            return
        }
        val data = Intent()
        // The selected items go back under the "pickerMedia" key, which the caller must read from
        // the result intent.
        data.putExtra("pickerMedia", adapter.selectedItems)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun updateEmptyView() {
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(ViewIds.emptyView).hide()
        } else {
            // The false flag shows the message without a loading spinner, and no button is set.
            findViewById<QMUIEmptyView>(ViewIds.emptyView).show(false, "暂无$title", null, null, null)
        }
    }

    /**
     * 显示缺失权限提示
     */
    private fun showPermissionDialog() {
        // The button opens the settings page for both storage permissions; the return is handled
        // in onPermissionSettingBack.
        findViewById<QMUIEmptyView>(ViewIds.emptyView).show(
            false,
            "未授予访问存储权限，无法访问本地$title！",
            "",
            "去授权"
        ) { PermissionRequester.openSettings(this@PickerMediaActivity, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE) }
    }

    /**
     * If the permissions are still missing, nothing changes and the permission prompt stays. If
     * they were granted, a loading state (true flag) shows until the loader's callback calls
     * updateEmptyView.
     */
    override fun onPermissionSettingBack() {
        super.onPermissionSettingBack()
        if (PermissionRequester.isGranted(this, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)) {
            findViewById<QMUIEmptyView>(ViewIds.emptyView).show(
                true,
                "正在加载...",
                null,
                null,
                null
            )
            when (mediaType) {
                1 -> loadImages()
                2 -> loadVideos()
                else -> loadAudios()
            }
        }
    }
}
