/*
 * Handles two unrelated callbacks depending on what target holds, so the caller must pass the
 * matching type or the casts fail. As a consumer, it encodes timed cues into a sample and appends
 * it to a subtitle writer, writing the sample out at once unless it falls before the seek time. As
 * a download callback, it parses the model file into tensors and renames them through ModelSpec
 * aliases. It then builds one spec that it shares with every task handler's rule callback.
 */
package app.model3

import app.common.download.FileDownloadTask
import app.ml.ModelCache
import app.ml.ModelRuleCallback
import app.ml.ModelSpec
import app.ml.ModelTensor
import app.util.ObjectConsumer
import com.facebook.appevents.ml.ModelManager
import fensatix.FensaTix
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

/**
 * 按持有的目标对象承担两种回调：
 *
 * 作为 [ObjectConsumer] 时，目标是 [SubtitleTrackWriter]，把收到的 [TimedCues] 编码为样本；
 * 作为下载回调时，目标是模型列表，模型文件加载完成后逐个模型创建 ModelRuleCallback，
 * 规则文件不存在时下载，否则直接交给回调。
 */
class ModelRulesLoader(
    @JvmField val target: Any?
) : ObjectConsumer, FileDownloadTask.FileDownloadCallback {

    override fun accept(value: Any?) {
        // Both casts throw ClassCastException if this instance was built with the download target.
        val timedCues = value as TimedCues
        val writer = target as SubtitleTrackWriter
        val startTimeUs = timedCues.startTimeUs
        val cues = timedCues.cues
        val encoded = CueSerializer.encode(timedCues.duration, cues)
        val sample = SubtitleTrackWriter.Sample(startTimeUs, encoded)
        // Every sample is kept in the writer's list, including samples that are not written out
        // now.
        writer.samples.add(sample)
        val seekTimeUs = writer.seekTimeUs
        // 未设置 seek 时间，或样本不早于 seek 时间时立即写出
        if (seekTimeUs == -9223372036854775807L || timedCues.startTimeUs >= seekTimeUs) {
            writer.writeSample(sample)
        }
    }

    override fun onCompleted(file: File) {
        @Suppress("UNCHECKED_CAST")
        val models = target as ArrayList<ModelManager.TaskHandler>
        // If the spec cannot be built, no handler receives a callback at all.
        val modelSpec = loadRules(file)
        if (modelSpec != null) {
            for (info in models) {
                // Example: a useCase of x with a versionId of 3 gives the cached file x_3_rule
                // inside the model directory.
                val ruleFileName = "${info.useCase}_${info.versionId}_rule"
                val callback = ModelRuleCallback(info, modelSpec)
                val ruleFile = File(ModelCache.getModelDirectory(), ruleFileName)
                val url = info.ruleUri
                // A handler with no rule URI, or whose rule file is already cached, gets
                // onCompleted right away with that path, even if the file does not exist.
                if (url != null && !ruleFile.exists()) {
                    val task = FileDownloadTask(url, ruleFile, callback)
                    task.execute()
                } else {
                    callback.onCompleted(ruleFile)
                }
            }
        }
    }

    /**
     * 从文件读取张量，按别名重命名后构建 [ModelSpec]；任一步失败则返回 null。
     */
    private fun loadRules(file: File): ModelSpec? {
        val result: HashMap<String, ModelTensor>?

        result = remapKeys(readTensors(file))

        var modelSpec: ModelSpec? = null

        if (result != null) {
            // A constructor failure is swallowed and surfaces only as a null spec.
            try {
                modelSpec = ModelSpec(result)
            } catch (e: Exception) {
            }
        }

        return modelSpec
    }

    /**
     * 解析模型文件：开头 4 字节小端整数为 JSON 头长度，JSON 头把张量名映射到形状，
     * 随后按名称排序依次存放各张量的小端 float 数据。格式不符或出错时返回 null。
     */
    private fun readTensors(file: File): HashMap<String, ModelTensor>? {
        // When the model cache class is shielded, parsing is skipped and the result is null.
        if (FensaTix.isShielded(ModelCache::class.java)) {
            return null
        }
        try {
            try {
                val stream: InputStream = FileInputStream(file)
                // The whole stream is read into memory, sized by available(), before any parsing
                // starts.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                if (available < 4) {
                    return null
                }
                val header = ByteBuffer.wrap(bytes, 0, 4)
                header.order(ByteOrder.LITTLE_ENDIAN)
                val jsonLength = header.int
                // Tensor data starts right after the header. For example, a 20-byte JSON header
                // puts the first tensor at offset 24.
                var offset = jsonLength + 4
                if (available < offset) {
                    return null
                }
                val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                val namesArray = json.names()
                val count = namesArray.length()
                val names = arrayOfNulls<String>(count)
                for (i in 0 until count) {
                    names[i] = namesArray.getString(i)
                }
                // Sorting the names fixes the order in which tensors are read from the data
                // section, so the file must store them in the same sorted order.
                names.sort()
                val tensors = HashMap<String, ModelTensor>()
                for (name in names) {
                    if (name == null) {
                        continue
                    }
                    val shapeArray = json.getJSONArray(name)
                    val rank = shapeArray.length()
                    val shape = IntArray(rank)
                    var size = 1
                    for (i in 0 until rank) {
                        shape[i] = shapeArray.getInt(i)
                        size *= shape[i]
                    }
                    // Each element is a 4-byte float, so a shape of [2, 3] needs 6 floats, or 24
                    // bytes.
                    val byteCount = size * 4
                    val end = offset + byteCount
                    // A truncated data section rejects the whole file instead of returning a
                    // partial map.
                    if (end > available) {
                        return null
                    }
                    val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                    dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = ModelTensor(shape)
                    dataBuffer.asFloatBuffer().get(tensor.data, 0, size)
                    tensors[name] = tensor
                    offset = end
                }
                return tensors
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            // Exceptions from parsing are dropped by the inner catch, so only other throwables
            // reach this crash report.
            FensaTix.reportCrash(ModelCache::class.java, e)
        }
        return null
    }

    /**
     * 使用 [ModelSpec.keyAliases] 别名映射重命名张量 key。
     * 如果某个 key 的别名映射为 null，则返回 null。
     */
    private fun remapKeys(
        tensors: HashMap<String, ModelTensor>?
    ): HashMap<String, ModelTensor>? {
        val aliases: Map<String, String>?
        val result: HashMap<String, ModelTensor>?

        if (tensors == null) {
            result = null
        } else {
            val remapped = HashMap<String, ModelTensor>()
            // When shielded, aliases stay null and no remapped map is returned.
            aliases = if (!FensaTix.isShielded(ModelSpec::class.java)) {
                // A throw while reading keyAliases is reported and then handled the same way as
                // shielding.
                try {
                    ModelSpec.keyAliases
                } catch (e: Throwable) {
                    FensaTix.reportCrash(ModelSpec::class.java, e)
                    null
                }
            } else {
                null
            }

            if (aliases == null) {
                return null
            }

            // Keys without an alias keep their name. If two keys resolve to the same name,
            // whichever is visited later overwrites the earlier one.
            for (entry in tensors.entries.iterator()) {
                var key = entry.key
                val tensor = entry.value

                if (aliases!!.containsKey(key)) {
                    // Resolve the alias to the canonical key name
                    val resolved = aliases[key]
                    if (resolved == null) {
                        return null
                    }
                    key = resolved
                }

                remapped[key] = tensor
            }

            result = remapped
        }

        return result
    }
}
