/*
 * Builds, caches and persists device identifiers, and asks a remote call in the config to issue a
 * server-side id. getDeviceId hashes the android id, a serial number, the model, total memory and
 * the package name into a local id, falling back to a stored or random one. getOldDeviceId prefers
 * config.fetchDeviceId over that local id. updateDeviceId runs in a coroutine: it collects the
 * android id, the wlan0 MAC and two hardware fingerprint hashes, sends them through
 * config.updateDeviceId, stores the returned id and notifies listeners. requestDeviceId suspends
 * on those listener callbacks when no id is stored yet, and the private fields act as lazily
 * filled caches shared by all of these paths.
 */
package com.lanlatix.frame.deviceid

import android.app.ActivityManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import applog.Logger
import app.util.buffer.GrowableByteBuffer
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.Md5Utils
import com.lanlatix.frame.util.HexUtil
import com.lanlatix.weparty.deviceidservice.DeviceIdServiceConfig
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.stat.reportLaunchStats
import com.lanlatix.weparty.stat.manager.serveReportManager
import daldevex.DevicePrefs
import hash.HashUtil
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.net.NetworkInterface
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.text.Charsets
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import listener.DeviceIdListener
import app.common.base.DownloadError as IError
import app.common.base.Result2 as Rlt
import applog.AppLog as RltLog

/**
 * Listeners registered through the BaseFrame base receive onSuccess or onFailure when an update
 * finishes. The nullable fields below are written both inside the coroutine that updateDeviceId
 * starts and by direct calls to the getters.
 */
class DeviceIdService(private val config: DeviceIdServiceConfig) :
    BaseFrame<DeviceIdListener>(), DeviceIdService2 {
    /**
     * Holds whatever getOldDeviceId returned during the latest update run, and stays empty until
     * an update has reached that step.
     */
    override fun getDeviceIdKey(): String
        = oldDeviceId ?: ""

    /**
     * Loads the server-issued id from preferences when the in-memory copy is null or empty.
     * Loading goes through setNewDeviceId, so a non-empty stored value also fires its reports. The
     * !! cannot throw on this path, because setNewDeviceId assigns a non-null string.
     */
    override fun getDeviceIdSource(): String {
            if (newDeviceId.isNullOrEmpty()) {
                val string = DevicePrefs.preferences.getString(DEVICE_ID_NEW_KEY, "")
                setNewDeviceId(string ?: "")
            }
            return newDeviceId!!
        }

    /**
     * The id is computed only while cachedDeviceId is null, and later calls just write it back to
     * preferences. Example: android id "a1", no serial, model "M", 4000000000 bytes of memory and
     * package "p" give the MD5 input "a1M4000000000p".
     */
    override fun getDeviceId(): String {
            if (cachedDeviceId == null) {
                if (androidId == null) {
                    androidId =
                        try {
                            // A failed read stores an empty string rather than null, so the read
                            // is not attempted again.
                            Settings.System.getString(AppManager.appContext.contentResolver, ANDROID_ID)
                        } catch (e: Exception) {
                            Logger.e(TAG_DEV_ID, "getAndroidId fail, for " + e.message)
                            ""
                        }
                }
                val androidId: String = androidId ?: ""
                if (serialNumber == null) {
                    serialNumber = try {
                        // Tries several serial properties through reflection, keeping the first
                        // non-empty one and finally Build.SERIAL. The value "unknown" or any
                        // exception leaves the cache null, so the next uncached computation tries
                        // again.
                        val c = Class.forName("android.os.SystemProperties")
                        val get = c.getMethod("get", String::class.java)
                        var serialnumber = get.invoke(c, "gsm.sn1") as? String ?: ""
                        if (serialnumber == "") serialnumber = get.invoke(c, "ril.serialnumber") as? String ?: ""
                        if (serialnumber == "") serialnumber = get.invoke(c, "ro.serialno") as? String ?: ""
                        if (serialnumber == "") serialnumber = get.invoke(c, "sys.serialnumber") as? String ?: ""
                        if (serialnumber == "") serialnumber = Build.SERIAL
                        if (serialnumber == UNKNOWN) null else serialnumber
                    } catch (e: Exception) {
                        null
                    }
                }
                val serialNumber = serialNumber ?: ""
                val model = Build.MODEL
                // -1 means memory has not been read yet, and totalMem is measured in bytes.
                if (totalMemory == -1L) {
                    val mi = ActivityManager.MemoryInfo()
                    val activityManager =
                        AppManager.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    activityManager.getMemoryInfo(mi)
                    totalMemory = mi.totalMem
                }
                val packageName = AppManager.appContext.packageName
                // A hardware-based hash is used only when at least one of the android id or the
                // serial is non-empty.
                if (androidId.isNotEmpty() || serialNumber.isNotEmpty()) {
                    cachedDeviceId = Md5Utils.md5(androidId + serialNumber + model + totalMemory + packageName)
                }
                // Without any hardware identifier reuse the saved id, else fall back to a random id
                if (cachedDeviceId.isNullOrEmpty()) {
                    cachedDeviceId = DevicePrefs.preferences.getString(DEVICE_ID_KEY, "")
                }
                // A fresh UUID plus the current time makes this value different on every
                // computation. Only the preference write below keeps it stable across restarts,
                // because it is read back above.
                if (cachedDeviceId.isNullOrEmpty()) {
                    val uuid = UUID.randomUUID()
                    val packageName1 = AppManager.appContext.packageName
                    val now = System.currentTimeMillis()
                    cachedDeviceId = Md5Utils.md5(uuid.toString() + model + now + packageName1)
                }
            }
            // Runs on every call, even when the id is already cached, so the stored key always
            // matches the in-memory id.
            DevicePrefs.preferences.edit().putString(DEVICE_ID_KEY, cachedDeviceId ?: "")
                .apply()
            return cachedDeviceId ?: ""
        }

    /**
     * One update runs at a time. A call made while updating is true returns at once and notifies
     * nobody, so any waiting listener depends on the dispatch from the update already running.
     */
    override fun updateDeviceId() {
        launch {
            if (updating) return@launch
            updating = true
            try {
            // Previously issued server id, which is empty before the first successful update.
            val deviceId = getDeviceIdSource()
            val oldDeviceId = getOldDeviceId()
            this@DeviceIdService.oldDeviceId = oldDeviceId
            // getOldDeviceId makes this same call first, so when it returns a non-empty value,
            // gaid and oldDeviceId are equal.
            val gaid = config.fetchDeviceId()
            val androidId = try {
                Settings.Secure.getString(AppManager.appContext.contentResolver, ANDROID_ID)
            } catch (e: Exception) {
                Logger.e(TAG_DEV_ID, "getAndroidId fail, for ${e.message}")
                null
            }.orEmpty().run { if (this == DEFAULT_ANDROID_ID) "" else this }
            val mac = try {
                val interfaces = NetworkInterface.getNetworkInterfaces()
                interfaces?.asSequence()
                    ?.firstOrNull { it.name == "wlan0" }
                    ?.hardwareAddress
            } catch (e: Exception) {
                Logger.e(TAG_DEV_ID, "getMacInArray", e)
                null
            }.run {
                when {
                    this == null || this.size != 6 -> ""
                    else -> CharArray(17).also { chars ->
                        var c = 0
                        this.forEachIndexed { index, b ->
                            val v = b.toInt()
                            chars[c++] = HEX_DIGITS[v and 0xf0 shr 4]
                            chars[c++] = HEX_DIGITS[v and 0x0f]
                            if (index != 5) chars[c++] = ':'
                        }
                    }.let { String(it) }
                }
            }.run { if (this == DEFAULT_MAC) "" else this }
            val model = Build.MODEL
            // Counts the entries under the cpu directory that CpuDirFilter accepts. A null listing
            // fails at !!, and the runtime processor count is used instead.
            val cpuCores = try {
                File("/sys/devices/system/cpu/").listFiles(cpuFileFilter)!!.size
            } catch (e: Exception) {
                Logger.e(TAG_DEV_ID, "getCPUCores", e)
                Runtime.getRuntime().availableProcessors()
            }
            val activityManager = AppManager.getSystemService<ActivityManager>(Context.ACTIVITY_SERVICE)
            val totalMemorySizeGB = if (activityManager != null) {
                ActivityManager.MemoryInfo().run {
                    activityManager.getMemoryInfo(this)
                    totalMem
                }
            } else {
                // Fallback source: strips all non-digits from the MemTotal line, treats the number
                // as kB and multiplies by 1024 to get bytes. Any error gives 0.
                try {
                    val reader = BufferedReader(FileReader("/proc/meminfo"), 2 * 1024)
                    val totalMemoryLine = reader.readLine().run { substring(indexOf("MemTotal:")) }
                    reader.close()
                    Regex("\\D+").replace(totalMemoryLine, "").toInt() * 1024L
                } catch (e: Exception) {
                    Logger.e(TAG_DEV_ID, "getTotalMemorySize", e)
                    0L
                }
            }.let { totalRAM ->
                // total RAM in bytes, rounded up to whole gigabytes
                val totalRAMGB = totalRAM shr 30
                if (totalRAM and ((1 shl 30) - 1).toLong() != 0L) totalRAMGB.toInt() + 1 else totalRAMGB.toInt()
            }
            val dataDir = Environment.getDataDirectory()
            val statFs = StatFs(dataDir.path)
            val diskTotalSize = statFs.totalBytes.run {
                // smallest power of two in gigabytes that holds the data partition
                var temp = 1L shl 30
                while (this > temp) temp = temp shl 1
                (temp shr 30).toInt()
            }
            val resolution = run {
                val windowManager = AppManager.getSystemService<WindowManager>(Context.WINDOW_SERVICE)
                // getRealMetrics gives the full display size. The resource metrics are used only
                // without a WindowManager, and the result reads like "1080x2400 400.0x400.0".
                val metrics: DisplayMetrics = if (windowManager != null) {
                    DisplayMetrics().also {
                        windowManager.defaultDisplay.getRealMetrics(it)
                    }
                } else {
                    AppManager.appContext.resources.displayMetrics
                }
                metrics.widthPixels.toString() + "x" + metrics.heightPixels + " " + metrics.xdpi + "x" + metrics.ydpi
            }
            // Example: "M,8,4,64,1080x2400 400.0x400.0", whose UTF-8 bytes HashUtil hashes and
            // HexUtil then hex-encodes as normalDeviceInfo.
            val advanceDeviceInfo = StringBuilder()
                .append(model).append(",")
                .append(cpuCores).append(",")
                .append(totalMemorySizeGB).append(",")
                .append(diskTotalSize).append(",")
                .append(resolution)
                .toString()
            val normalDeviceInfoHash = if (advanceDeviceInfo.isNotEmpty()) {
                val infoBytes = advanceDeviceInfo.toByteArray(Charsets.UTF_8)
                HashUtil.hash(infoBytes.size, infoBytes)
            } else {
                0L
            }
            val normalDeviceInfo = HexUtil.toHex(normalDeviceInfoHash)
            // advance device info combines the hashes of the sensor list and the network interface names
            val deviceInfoHash = run {
                val sensorManager = AppManager.getSystemService<SensorManager>(Context.SENSOR_SERVICE)
                if (sensorManager == null) {
                    return@run 0L
                }
                val sensors = sensorManager.getSensorList(Sensor.TYPE_ALL)
                val sensorBuffer = GrowableByteBuffer()
                sensorBuffer.buffer = ByteBuffer.allocate(1024)
                // The field order and the ByteBuffer's default big-endian byte order are both part
                // of the fingerprint, so reordering these puts changes every resulting hash.
                // ensureCapacity runs before each put so the 1024-byte start can grow.
                for (sensor in sensors) {
                    sensorBuffer.apply {
                        sensor.name?.takeIf { it.isNotEmpty() }?.also { string ->
                            val utf8 = string.toByteArray(Charsets.UTF_8)
                            ensureCapacity(utf8.size)
                            buffer.put(utf8)
                        }
                        sensor.vendor?.takeIf { it.isNotEmpty() }?.also { string ->
                            val utf8 = string.toByteArray(Charsets.UTF_8)
                            ensureCapacity(utf8.size)
                            buffer.put(utf8)
                        }
                        sensor.version.also { intValue ->
                            ensureCapacity(4)
                            buffer.putInt(intValue)
                        }
                        sensor.type.also { intValue ->
                            ensureCapacity(4)
                            buffer.putInt(intValue)
                        }
                        sensor.maximumRange.also { floatValue ->
                            ensureCapacity(4)
                            buffer.putFloat(floatValue)
                        }
                        sensor.resolution.also { floatValue ->
                            ensureCapacity(4)
                            buffer.putFloat(floatValue)
                        }
                        sensor.power.also { floatValue ->
                            ensureCapacity(4)
                            buffer.putFloat(floatValue)
                        }
                        sensor.minDelay.also { intValue ->
                            ensureCapacity(4)
                            buffer.putInt(intValue)
                        }
                    }
                }
                // array() returns the whole backing array, so position() limits the hash to the
                // bytes actually written.
                val array = sensorBuffer.buffer.array()
                HashUtil.hash(sensorBuffer.buffer.position(), array)
            } xor run {
                // Names are joined in enumeration order with the trailing comma removed, so the
                // order in which interfaces are listed affects the hash.
                val names = try {
                    val interfaces = NetworkInterface.getNetworkInterfaces()
                    interfaces?.let { enumeration ->
                        val builder = StringBuilder(1024)
                        while (enumeration.hasMoreElements()) {
                            builder.append(enumeration.nextElement().name).append(',')
                        }
                        if (builder.isNotEmpty()) {
                            builder.setLength(builder.length - 1)
                        }
                        builder.toString()
                    } ?: ""
                } catch (e: Exception) {
                    Logger.e(TAG_DEV_ID, "getNetworkInterfaceNames", e)
                    ""
                }
                if (names.isNotEmpty()) {
                    val nameBytes = names.toByteArray(Charsets.UTF_8)
                    HashUtil.hash(nameBytes.size, nameBytes)
                } else 0L
            }
            val advanceDeviceInfoHash = HexUtil.toHex(deviceInfoHash)
            Logger.i(
                TAG_DEV_ID, "updateDeviceId, deviceId:$deviceId, " +
                    "oldDeviceId:$oldDeviceId, gAid:$gaid, androidId:$androidId, mac:$mac, " +
                    "normalDeviceInfo:$normalDeviceInfo, advanceDeviceInfo:$advanceDeviceInfoHash"
            )
            // On success, the returned id replaces the stored one in memory and in preferences
            // before listeners are called, so getDeviceIdSource already returns it to them.
            when (val result = config.updateDeviceId(deviceId, oldDeviceId, gaid, androidId, mac, normalDeviceInfo, advanceDeviceInfoHash)) {
                is Rlt.Success -> {
                    if (RltLog.consoleConfig == null) {
                        result.toString()
                    }
                    result.data.also {
                        setNewDeviceId(it)
                        DevicePrefs.preferences.edit().putString(DEVICE_ID_NEW_KEY, it).apply()
                        dispatch { listenerDispatcher -> listenerDispatcher.onSuccess(it) }
                    }
                }
                is Rlt.Failed -> {
                    Logger.e(TAG_DEV_ID, "updateDeviceId, $result")
                    // A failure leaves the stored ids unchanged and passes the error on to
                    // listeners.
                    dispatch { it.onFailure(result.error) }
                }
            }
            } finally {
                // The flag is reset even if any step above throws.
                updating = false
            }
        }
    }

    /**
     * Cached android id read by getDeviceId, where an empty string marks a failed read.
     */
    private var androidId: String? = null

    /**
     * Null means no serial was found yet, and the lookup is retried while cachedDeviceId is still
     * null.
     */
    private var serialNumber: String? = null

    /**
     * Total memory in bytes, where -1 means it has not been read.
     */
    private var totalMemory: Long = -1

    /**
     * Local id kept once computed, and mirrored under DEVICE_ID_KEY.
     */
    private var cachedDeviceId: String? = null

    /**
     * Set by updateDeviceId and read by getDeviceIdKey.
     */
    private var oldDeviceId: String? = null

    /**
     * Server-issued id, filled from preferences or from a successful update.
     */
    private var newDeviceId: String? = null

    /**
     * Guards updateDeviceId against overlapping runs, and is cleared in its finally block.
     */
    private var updating = false

    /**
     * Unlike getDeviceIdSource, this returns only the in-memory value and never loads from
     * preferences.
     */
    override fun getDeviceIdForCopy(): String
        = newDeviceId ?: ""

    override suspend fun getOldDeviceId(): String {
        val value1 = config.fetchDeviceId()
        return if (value1.isNotEmpty()) value1 else getDeviceId()
    }

    /**
     * Returns a stored server id immediately. Otherwise it registers a listener, starts an update
     * and suspends until a callback arrives, returning "" on failure.
     */
    override suspend fun requestDeviceId(): String {
        val result = withContext(coroutineContext) {
            val deviceId = getDeviceIdSource()
            if (deviceId.isNotEmpty()) {
                return@withContext Rlt.Success(deviceId)
            }
            suspendCancellableCoroutine<Rlt<String>> {
                // len ensures the continuation resumes at most once, and each callback removes its
                // own listener so it serves a single update.
                var len = false
                val listener: DeviceIdListener = object : DeviceIdListener {
                    override fun onSuccess(deviceId: String) {
                        removeListener(this)
                        if (it.isActive && !len) {
                            len = true
                            it.resume(Rlt.Success(deviceId))
                        }
                    }

                    override fun onFailure(error: IError) {
                        removeListener(this)
                        if (it.isActive && !len) {
                            len = true
                            it.resume(Rlt.Failed(error))
                        }
                    }
                }
                // The listener is added before the update starts, so the result of that run
                // reaches it.
                addListener(listener)
                updateDeviceId()
            }
        }
        return if (result is Rlt.Success) result.data else ""
    }

    /**
     * Every non-empty assignment, including one loaded from preferences, triggers launch stats, an
     * attribution flush and instance id reporting.
     */
    fun setNewDeviceId(value: String?) {
        newDeviceId = value
        if (!value.isNullOrEmpty()) {
            reportLaunchStats(AppManager.enabled)
            AttributionModule.flush()
            serveReportManager.reportFirebaseAppInstanceId()
        }
    }

    /**
     * File filter shared by the CPU core count in updateDeviceId.
     */
    private val cpuFileFilter = CpuDirFilter()

    companion object {
        // Indexed by a nibble from 0 to 15 to give the upper-case hex digits used in the MAC
        // string.
        @JvmField
        val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

        private const val TAG_DEV_ID = "tag_dev_id"
        private const val ANDROID_ID = "android_id"
        private const val UNKNOWN = "unknown"
        // Preference key for the locally computed id.
        private const val DEVICE_ID_KEY = "key_dev_id"
        // Preference key for the server-issued id.
        private const val DEVICE_ID_NEW_KEY = "key_dev_id_new"
        // Placeholder values that are compared against and then reported as empty.
        private const val DEFAULT_ANDROID_ID = "9774d56d682e549c"
        private const val DEFAULT_MAC = "02:00:00:00:00:00"
    }
}
