/*
 * Updates a room's notice, name or cover, posting each outcome to a MutableLiveData the caller
 * supplies. Every method runs in viewModelScope and first asks the join controller for the room
 * id; a Failed lookup is posted unchanged. Otherwise a RoomUpdateReq carrying only the changed
 * field goes to the attr controller's handleMicRequest. For the cover, the local image is
 * compressed and uploaded first, so the request carries the upload's result.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import applog.Logger
import app.common.base.Result2 as Rlt
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.imageselect.util.CompressResult
import com.lanlatix.weparty.imageselect.util.compressImage
import kotlinx.coroutines.launch
import app.network.model.SocketResponse
import app.room.model2.RoomUpdateReq

class RoomAttrViewModel : BaseViewModel() {

    /**
     * 更新房间公告
     */
    fun updateRoomNotice(liveData: MutableLiveData<Rlt<SocketResponse<Any?>>>, notice: String) {
        viewModelScope.launch {
            val ownUid = getJoinController().getRoomId()
            if (ownUid is Rlt.Failed) {
                liveData.bindLiveValue(ownUid)
                return@launch
            }

            val req = RoomUpdateReq(
                roomId = (ownUid as Rlt.Success<Long>).data,
                notice = notice
            )
            // The controller's result is posted as is, with no mapping.
            liveData.bindLiveValue(getAttrController().handleMicRequest(req))
        }
    }

    /**
     * 更新房间名称
     */
    fun updateRoomName(liveData: MutableLiveData<Rlt<SocketResponse<Any?>>>, name: String) {
        viewModelScope.launch {
            val ownUid = getJoinController().getRoomId()
            if (ownUid is Rlt.Failed) {
                liveData.bindLiveValue(ownUid)
                return@launch
            }
            val req = RoomUpdateReq(
                roomId = (ownUid as Rlt.Success<Long>).data,
                name = name
            )
            liveData.bindLiveValue(getAttrController().handleMicRequest(req))
        }
    }

    /**
     * 更新房间封面
     */
    fun updateRoomCover(liveData: MutableLiveData<Rlt<String>>, roomCoverPath: String) {
        viewModelScope.launch {
            val ownUid = getJoinController().getRoomId()
            if (ownUid is Rlt.Failed) {
                liveData.bindLiveValue(ownUid)
                return@launch
            }
            val roomId = (ownUid as Rlt.Success<Long>).data

            val newFilePath = compressImage(roomCoverPath, 360, 360, 100, 50)
            // A failed compression is logged with the original path and posted, so no upload
            // starts.
            if (newFilePath is Rlt.Failed) {
                Logger.e("tag_room_attr", "updateRoomCover, compress failed, filePath:$roomCoverPath", newFilePath)
                liveData.bindLiveValue(newFilePath)
                return@launch
            }
            // needsCompress below compares this path with the input, so it is true only when
            // compression produced a different path.
            val compressedPath = (newFilePath as Rlt.Success<CompressResult>).data.path

            val upRes = App.instance.ossService.upload(
                file = UploadFile.LocalFile(
                    path = compressedPath,
                    fileType = UploadFile.FileType.IMAGE,
                    isPublic = true,
                    scene = CommonScenes.ROOM.value,
                    needsCompress = roomCoverPath != compressedPath
                ),
                null
            )
            // A result that is neither Success nor Failed ends the coroutine without posting
            // anything.
            if (upRes !is Rlt.Success) {
                if (upRes is Rlt.Failed) {
                    liveData.bindLiveValue(upRes)
                }
                return@launch
            }
            val req = RoomUpdateReq(
                roomId = roomId,
                picUrl = upRes.data
            )
            // The room is updated only after a successful upload, so a failed upload never changes
            // picUrl.
            val updateRes = getAttrController().handleMicRequest(req)
            // On success the observer receives the upload's result rather than the socket
            // response, matching this LiveData's Rlt<String> type.
            if (updateRes is Rlt.Success) {
                liveData.bindLiveValue(Rlt.Success(upRes.data))
            } else if (updateRes is Rlt.Failed) {
                liveData.bindLiveValue(updateRes)
            }
        }
    }

}
