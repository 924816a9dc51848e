/*
 * Turns a list of extracted skin files into file URIs for each SkinResourceType and writes them
 * into the caller's map. For every type, it looks up a normal and a disabled file base name. It
 * then picks an animation file and a PNG among the files sharing that base name. Every type gets
 * an entry, with null fields where no name or matching file exists.
 */
package com.lanlatix.weparty.skin.manager

import android.net.Uri
import com.lanlatix.weparty.module.skin.data.SkinFileSuffix
import com.lanlatix.weparty.module.skin.data.SkinResourceType
import skin.SkinResourceUri
import java.io.File
import java.util.EnumMap

internal suspend fun SkinManager.notifySkinResourceReady(resourceFiles: List<File>, resourceMap: EnumMap<SkinResourceType, SkinResourceUri>) {
    for (resourceType in SkinResourceType.values()) {
        var skin: String? = null
        var disabledSkin: String? = null
        var skinDynamicImg: String? = null
        var disabledSkinDynamicImg: String? = null
        // A null or empty name skips the lookup, so the entry's normal-state fields stay null.
        val skinFileName = resourceType.getResourceFileName(false)
        if (!skinFileName.isNullOrEmpty()) {
            // Matching ignores the extension, so files such as a.vap, a.svga and a.png all match
            // the name a.
            val skinFiles = resourceFiles.filter { file ->
                file.nameWithoutExtension == skinFileName
            }
            // An SVGA file replaces a VAP file of the same name
            skinFiles.firstOrNull { file ->
                file.extension == SkinFileSuffix.VAP.suffix
            }?.let {
                // Uri.fromFile produces a file-scheme URI string for the local path.
                skinDynamicImg = Uri.fromFile(it).toString()
            }
            skinFiles.firstOrNull { file ->
                file.extension == SkinFileSuffix.SVGA.suffix
            }?.let {
                skinDynamicImg = Uri.fromFile(it).toString()
            }
            // The PNG fills the static field independently of the animation, so one type can carry
            // both.
            skinFiles.firstOrNull { file ->
                file.extension == SkinFileSuffix.PNG.suffix
            }?.let {
                skin = Uri.fromFile(it).toString()
            }
        }
        val disabledSkinFileName = resourceType.getResourceFileName(true)
        if (!disabledSkinFileName.isNullOrEmpty()) {
            val disabledSkinFiles = resourceFiles.filter { file ->
                file.nameWithoutExtension == disabledSkinFileName
            }
            // The disabled state uses the same precedence: an SVGA found next overwrites a VAP
            // match.
            disabledSkinFiles.firstOrNull { file ->
                file.extension == SkinFileSuffix.VAP.suffix
            }?.let {
                disabledSkinDynamicImg = Uri.fromFile(it).toString()
            }
            disabledSkinFiles.firstOrNull { file ->
                file.extension == SkinFileSuffix.SVGA.suffix
            }?.let {
                disabledSkinDynamicImg = Uri.fromFile(it).toString()
            }
            disabledSkinFiles.firstOrNull { file ->
                file.extension == SkinFileSuffix.PNG.suffix
            }?.let {
                disabledSkin = Uri.fromFile(it).toString()
            }
        }
        // This replaces any existing entry for the type, even when all four values are null.
        resourceMap[resourceType] = SkinResourceUri(skin, disabledSkin, skinDynamicImg, disabledSkinDynamicImg)
    }
}
