package com.lanlevio.language

import android.os.Looper
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Base of the Robolectric tests: MyApplication starts Koin for each test, so it is stopped after. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /** Runs what is queued on the main looper. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
