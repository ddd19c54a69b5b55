/*
 * Hosts the learning screens by inflating the activity_learning layout, with no other logic of its
 * own.
 */
package com.lanlevio.language.learning

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanlevio.language.R

class LearningActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learning)
    }
}
