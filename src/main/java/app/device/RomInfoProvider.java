/*
 * Fills the device-info JSON with ROM identification from static RomPropertyReader checks and
 * Build fields. "rom" is a vendor prefix, an optional ROM name and Build.VERSION.INCREMENTAL.
 * "rom_version" is chosen by probing vendors in a fixed order, and the first match wins.
 * "is_harmony_os" is then always written as "1" or "0" unless its check throws.
 */
package app.device;

import strings.SeparatorAppender;
import strings.ManufacturerHelper;
import builders.StringBuilderFactory;
import app.apm.sysinfo.RomPropertyReader;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.apm.common.utility.SSSsS_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class RomInfoProvider extends HeaderProvider {
    public RomInfoProvider(boolean z, boolean z2) {
        super(z, z2);
    }

    @Override // app.device.HeaderProvider
    public final void fillDeviceInfo(JSONObject jSONObject) throws JSONException {
        // Collects the "rom" prefix. MIUI is tested before Flyme, so a device that matches both is
        // tagged MIUI.
        StringBuilder sb = new StringBuilder(16);
        if (RomPropertyReader.isMiui()) {
            // Example: a MIUI device with incremental "V12.5" gets "rom" = "MIUI-V12.5", with no
            // ROM name added.
            sb.append("MIUI-");
        } else if (RomPropertyReader.isFlyme()) {
            sb.append("FLYME-");
        } else {
            String romName = RomPropertyReader.getRomName();
            // The EMUI check falls back to a second lookup, but only the first result is appended
            String checkedName = romName;
            if (TextUtils.isEmpty(romName)) {
                checkedName = RomPropertyReader.getRomName();
            }
            if (!TextUtils.isEmpty(checkedName) && (checkedName.toLowerCase().contains("emotionui") || checkedName.toLowerCase().contains("magicui"))) {
                sb.append("EMUI-");
            } else {
                String str = Build.BRAND;
                // A Huawei or Honor brand or manufacturer still gets the EMUI prefix when the ROM
                // name does not mention EmotionUI or MagicUI.
                if (!TextUtils.isEmpty(str) && str.toLowerCase().startsWith("huawei")) {
                    sb.append("EMUI-");
                } else {
                    String str2 = Build.MANUFACTURER;
                    if ((!TextUtils.isEmpty(str2) && str2.toLowerCase().startsWith("huawei")) || ((!TextUtils.isEmpty(str) && str.toLowerCase().startsWith("honor")) || (!TextUtils.isEmpty(str2) && str2.toLowerCase().startsWith("honor")))) {
                        sb.append("EMUI-");
                    }
                }
            }
            // The ROM name goes after any prefix, for example "EMUI-" + romName + "-" +
            // incremental. With no prefix and no name, "rom" is just the incremental string.
            if (!TextUtils.isEmpty(romName)) {
                sb.append(romName);
                sb.append("-");
            }
        }
        String str3 = Build.VERSION.INCREMENTAL;
        jSONObject.put("rom", sb.append(str3).toString());
        String romVersion = "";
        if (RomPropertyReader.isMiui()) {
            // MIUI version is "miui_" + ro.miui.ui.version.name + "_" + incremental.
            romVersion = RomPropertyReader.isMiui() ? StringBuilderFactory.create("miui_").append(RomPropertyReader.getProperty("ro.miui.ui.version.name")).append("_").append(str3).toString() : "";
        } else if (RomPropertyReader.isFlyme()) {
            String str4 = Build.DISPLAY;
            // Flyme uses Build.DISPLAY only when it contains "flyme"; otherwise it stays empty and
            // "rom_version" is left out.
            romVersion = (str4 == null || !str4.toLowerCase().contains("flyme")) ? "" : str4;
        } else {
            String str5 = Build.MANUFACTURER;
            // An OPPO manufacturer gives "coloros_" + ro.build.version.opporom + "_" +
            // Build.DISPLAY. Every other device falls through to the chain below.
            if (!TextUtils.isEmpty(str5) ? str5.toLowerCase().contains("oppo") : false) {
                if (!TextUtils.isEmpty(str5) ? str5.toLowerCase().contains("oppo") : false) {
                    romVersion = StringBuilderFactory.create("coloros_").append(RomPropertyReader.getProperty("ro.build.version.opporom")).append("_").append(Build.DISPLAY).toString();
                }
            } else {
                String str6 = "";
                String str7 = null;
                String romName2 = RomPropertyReader.getRomName();
                // An EMUI or MagicUI ROM name is joined to Build.DISPLAY by SeparatorAppender with
                // "_". A non-empty result skips every later probe.
                if (romName2 != null && (romName2.toLowerCase().contains("emotionui") || romName2.toLowerCase().contains("magicui"))) {
                    str7 = SeparatorAppender.appendWithSeparator(romName2, "_").append(Build.DISPLAY).toString();
                }
                if (TextUtils.isEmpty(str7)) {
                    // Fallback order: vivo Funtouch display id plus product version, then an Amigo
                    // display, then 360/qiku, then a letv release version, then Build.DISPLAY
                    // itself.
                    String property = RomPropertyReader.getProperty("ro.vivo.os.build.display.id");
                    if (!TextUtils.isEmpty(property) && property.toLowerCase().contains("funtouch")) {
                        str6 = RomPropertyReader.getProperty("ro.vivo.os.build.display.id") + "_" + RomPropertyReader.getProperty("ro.vivo.product.version");
                    } else {
                        String str8 = Build.DISPLAY;
                        if (!TextUtils.isEmpty(str8) && str8.toLowerCase().contains("amigo")) {
                            str6 = SeparatorAppender.appendWithSeparator(str8, "_").append(RomPropertyReader.getProperty("ro.gn.sv.version")).toString();
                        } else {
                            // Manufacturer and brand are combined so that "360" or "qiku" in
                            // either one selects ro.build.uiversion + "_" + display.
                            String sb2 = ManufacturerHelper.manufacturerBuilder(str5).append(Build.BRAND).toString();
                            if (!TextUtils.isEmpty(sb2)) {
                                String lowerCase = sb2.toLowerCase();
                                if (lowerCase.contains("360") || lowerCase.contains("qiku")) {
                                    str6 = RomPropertyReader.getProperty("ro.build.uiversion") + "_" + str8;
                                }
                            }
                            if (TextUtils.isEmpty(str6)) {
                                if (!TextUtils.isEmpty(RomPropertyReader.getProperty("ro.letv.release.version"))) {
                                    // The letv property is read again here, giving "eui_" +
                                    // version + "_" + display.
                                    str6 = StringBuilderFactory.create("eui_").append(RomPropertyReader.getProperty("ro.letv.release.version")).append("_").append(str8).toString();
                                }
                                if (TextUtils.isEmpty(str6)) {
                                    // The last fallback is the raw display string, which can also
                                    // be empty.
                                    str6 = str8;
                                }
                            }
                        }
                    }
                } else {
                    str6 = str7;
                }
                romVersion = str6;
            }
        }
        // An empty result from every branch leaves "rom_version" out rather than writing "".
        if (!TextUtils.isEmpty(romVersion)) {
            jSONObject.put("rom_version", romVersion);
        }
        // The Harmony check has its own try block, so a failure there drops only this key; "rom"
        // and "rom_version" are already written.
        try {
            if (SSSsS_2.S5sSss5Ss5()) {
                jSONObject.put("is_harmony_os", "1");
            } else {
                jSONObject.put("is_harmony_os", "0");
            }
        } catch (Throwable unused) {
        }
    }
}
