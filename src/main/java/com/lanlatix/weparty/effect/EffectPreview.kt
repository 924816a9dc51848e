package com.lanlatix.weparty.effect

import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.effect.dynamic.AnimExtraConfig
import app.effect.dynamic.DynamicAnimSource
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.EffectPlayListener

/**
 * A view that previews a goods effect (car, frame, bubble, medal ...): plays [setURL]'s resource as
 * an animation, or shows it as an image. With an intent and a fragment manager, a tap on it opens
 * the store on that goods (the intent's extras describe it).
 */
interface EffectPreview {

    fun setURL(
        previewUrl: String,
        type: EffectAnimType?,
        intent: Intent?,
        fm: FragmentManager?,
        animExtraConfig: AnimExtraConfig,
        dynamicProvider: DynamicAnimSource?,
        listener: EffectPlayListener?
    )

    /** A medal effect: loops, with the medal's icon for [medalId]/[medalLevel] drawn into it. */
    fun setMedal(
        previewUrl: String,
        type: EffectAnimType?,
        intent: Intent?,
        fm: FragmentManager?,
        assistantGo: Boolean,
        medalId: Int,
        medalLevel: Int,
        listener: EffectPlayListener?
    )

    /** Told when a preview that plays once has finished. */
    fun interface PlayEndListener {
        fun onPlayEnd()
    }

    companion object {
        /** [setURL] with the usual defaults: type from the url, no store link, default config. */
        fun EffectPreview.setUrlWithDefaults(
            previewUrl: String,
            animType: EffectAnimType? = null,
            intent: Intent? = null,
            fragmentManager: FragmentManager? = null,
            animExtraConfig: AnimExtraConfig = AnimExtraConfig(),
            dynamicProvider: DynamicAnimSource? = null,
            listener: EffectPlayListener? = null
        ) = setURL(previewUrl, animType, intent, fragmentManager, animExtraConfig, dynamicProvider, listener)

        /** The same, with the view as the first argument. */
        @JvmName("setUrlWithDefaultsOf")
        fun setUrlWithDefaults(
            view: EffectPreview,
            previewUrl: String,
            animType: EffectAnimType? = null,
            intent: Intent? = null,
            fragmentManager: FragmentManager? = null,
            animExtraConfig: AnimExtraConfig = AnimExtraConfig(),
            dynamicProvider: DynamicAnimSource? = null,
            listener: EffectPlayListener? = null
        ) = view.setURL(previewUrl, animType, intent, fragmentManager, animExtraConfig, dynamicProvider, listener)

        /** [setMedal] with the type taken from the url and no listener. */
        fun setMedalWithDefaults(
            view: EffectPreview,
            previewUrl: String,
            intent: Intent?,
            fragmentManager: FragmentManager?,
            assistantGo: Boolean,
            medalId: Int,
            medalLevel: Int,
            type: EffectAnimType? = null,
            listener: EffectPlayListener? = null
        ) = view.setMedal(previewUrl, type, intent, fragmentManager, assistantGo, medalId, medalLevel, listener)
    }
}
