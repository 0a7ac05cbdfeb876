/*
 * Extension helpers that start an endless scale pulse on views and cancel it when a lifecycle
 * owner is destroyed. pulse builds one AnimatorSet per view, registers an observer that cancels
 * that set on ON_DESTROY, then starts it; pulseAll calls pulse for each entry, so null entries are
 * skipped by pulse's own check.
 */
package me.callblock.app.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import interpolator.PulseInterpolator

fun View?.pulse(lifecycleOwner: LifecycleOwner) {
    if (this == null) {
        return
    }

    val animatorSet = AnimatorSet()
    lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // 当生命周期进入 onDestroy 时停止动画
            if (event == Lifecycle.Event.ON_DESTROY) {
                animatorSet.cancel() // 停止动画
            }
        }
    })

    // 创建 ObjectAnimator，base 为 0.98，范围为 1.02
    val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.98f, 1.02f)
    val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.98f, 1.02f)

    // 设置动画重复次数为无限
    scaleXAnimator.repeatCount = ObjectAnimator.INFINITE
    scaleYAnimator.repeatCount = ObjectAnimator.INFINITE

    // 将 X 和 Y 动画放到一个动画集中
    animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
    // Set on the AnimatorSet, this 1000 ms applies to both child animators, so each repeat scales
    // from 0.98 to 1.02 in one second.
    animatorSet.duration = 1000
    animatorSet.interpolator = PulseInterpolator()

    // 启动动画
    animatorSet.start()
}

fun List<View?>.pulseAll(lifecycleOwner: LifecycleOwner) {
    forEach {
        it.pulse(lifecycleOwner)
    }
}

fun List<View>.clearAnimations() {
    forEach {
        it.clearAnimation()
    }
}
