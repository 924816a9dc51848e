/*
 * Shows a slot-machine result as three digit images taken from a notify's result index. showResult
 * clears the images and checks that the index has three digits at most. It then splits the index
 * into digits and downloads one emotion file per digit through EmotionModule. The view becomes
 * visible only when all three paths exist; otherwise it is hidden and the call returns false.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding11.SlotMachineResultBinding
import com.lanlatix.weparty.module.emotion.EmotionModule
import emotion.event.SendEmotionNotify
import java.io.File

internal class SlotMachineResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: SlotMachineResultBinding =
        SlotMachineResultBinding.inflate(LayoutInflater.from(context), this)

    suspend fun showResult(notify: SendEmotionNotify): Boolean {
        // The images are cleared first so that a failed or rejected call never leaves the digits
        // of a previous result on screen.
        binding.firstImage.setImageURI(null)
        binding.secondImage.setImageURI(null)
        binding.thirdImage.setImageURI(null)
        val result = notify.resultIndex
        // Only 0..999 fits the three image slots; any other value hides the view.
        if (result < 0 || result > 999) {
            visibility = View.GONE
            return false
        }

        // The index is split into hundreds, tens and units; for example, 472 gives first 4, second
        // (472-400)/10 = 7 and third 472-400-70 = 2.
        val first = result / 100
        val second = (result - (first * 100)) / 10
        val third = result - (first * 100) - (second * 10)
        // Each digit is shifted by one, so digit 0 requests resultIndex 1. The three downloads run
        // one after another inside this suspend call.
        val firstPath = EmotionModule.downloadEmotion(notify.copy(resultIndex = first + 1))
        val secondPath = EmotionModule.downloadEmotion(notify.copy(resultIndex = second + 1))
        val thirdPath = EmotionModule.downloadEmotion(notify.copy(resultIndex = third + 1))
        // If any of the three downloads gives no path, nothing is shown, so a partial result never
        // appears.
        if (firstPath == null || secondPath == null || thirdPath == null) {
            visibility = View.GONE
            return false
        }
        visibility = View.VISIBLE
        binding.firstImage.setImageURI(Uri.fromFile(File(firstPath)))
        binding.secondImage.setImageURI(Uri.fromFile(File(secondPath)))
        binding.thirdImage.setImageURI(Uri.fromFile(File(thirdPath)))
        return true
    }
}
