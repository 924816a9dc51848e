/*
 * Reuses PKInfoData's fields as a notification type that Gson parses through the adapter factory
 * named in @JsonAdapter.
 */
package com.lanlatix.weparty.room.data

import com.lanlatix.weparty.norvovo.data.PKInfoData
import com.google.gson.annotations.JsonAdapter
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class NorvoVoNotify : PKInfoData()
