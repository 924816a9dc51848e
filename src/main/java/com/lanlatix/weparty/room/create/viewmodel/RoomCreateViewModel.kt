/*
 * Creates a room in three sequential steps inside viewModelScope: compress the chosen cover,
 * upload it to object storage, then call the room-creation API with the name and the uploaded URL.
 * Outcomes are posted to resultLiveData: a Success pairs the new room ID with the cover URL, and a
 * Failed carries the error. The first step that does not succeed ends the coroutine.
 */
package com.lanlatix.weparty.room.create.viewmodel

import androidx.lifecycle.MutableLiveData
import app.room.api.RoomHttpApi
import app.room.error.mapError
import app.room.model2.CreateRoomReq
import applog.Logger
import app.common.base.Result2 as Rlt
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.imageselect.util.compressImage
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * 创建房间ViewModel
 */
class RoomCreateViewModel : BaseViewModel() {
    /**
     * 创建结果，成功时为房间 ID 与封面地址
     */
    val resultLiveData = MutableLiveData<Rlt<Pair<Long, String>>>()

    /**
     * Created on first use from the app's network service, then reused.
     */
    private val roomHttpService: RoomHttpApi by lazy {
        App.instance.networkService.create(RoomHttpApi::class.java)
    }

    /**
     * 创建上传房间封面图片和对应的房间
     *
     * @param roomCoverPath 房间封面图片路径
     * @param roomName 房间名称
     */
    fun createRoom(roomCoverPath: String, roomName: String) {
        viewModelScope.launch {
            // 压缩图片
            val result = compressImage(roomCoverPath, 360, 360, 100, 50)
            // On compression failure, logs the original path and posts the Failed result itself.
            if (result is Rlt.Failed) {
                Logger.error(
                    "tag_room_create",
                    "updateRoomCover, compress failed, filePath:${roomCoverPath}",
                    result
                )
                return@launch setLiveValue(resultLiveData, result, true)
            }

            // The upload deletes the file afterwards only when the compressed path differs from
            // the original, so the picked image itself is kept.
            val uploadPath = (result as Rlt.Success).data.path
            // 上传房间封面图片, 并返回对应的地址
            val ossResult = App.instance.ossService.upload(
                file = UploadFile.LocalFile(
                    path = uploadPath,
                    fileType = UploadFile.FileType.IMAGE,
                    isCompress = true,
                    scene = CommonScenes.roomScene.value,
                    isDeleteAfterUploaded = roomCoverPath != uploadPath
                ),
                null,
            )
            // A Failed upload is posted. Any other non-Success result returns without posting, so
            // observers keep the previous value.
            if (ossResult !is Rlt.Success) {
                if (ossResult is Rlt.Failed) {
                    return@launch setLiveValue(resultLiveData, ossResult, true)
                }
                return@launch
            }
            val picUrl = ossResult.data
            // 创建房间
            val createRoomResult = roomHttpService.createRoom(
                CreateRoomReq(
                    roomName = roomName,
                    roomPicUrl = picUrl,
                )
            )
            if (createRoomResult is Rlt.Success) {
                // 成功
                val roomId = createRoomResult.data.data!!.roomId
                setLiveValue(resultLiveData,
                    Rlt.Success(Pair(roomId, picUrl)),
                    true
                )
            } else if (createRoomResult is Rlt.Failed) {
                // 失败
                val error = createRoomResult.error.mapError()
                // Attaches the already uploaded cover URL to the mapped error, so the failure
                // still reports it.
                error.data = picUrl
                setLiveValue(resultLiveData,
                    Rlt.Failed(error),
                    true
                )
            }
        }
    }

}
