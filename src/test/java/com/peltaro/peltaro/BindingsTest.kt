/*
 * Inflates each generated view binding under the app theme and checks that it finds the views its
 * layout declares. It also checks that binding a view tree that lacks a required view throws, with
 * a message that names that view's full resource name.
 */
package com.peltaro.peltaro

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.peltaro.peltaro.databinding.ActivityMainBinding
import com.peltaro.peltaro.databinding.FragmentRadioBinding
import com.peltaro.peltaro.databinding.FragmentRecentBinding
import com.peltaro.peltaro.databinding.FragmentRecentListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Wraps the application in the app theme, so inflated layouts resolve their theme attributes
     * as they do in the app.
     */
    private val context =
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_PeltaRo)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun eachBindingBindsTheViewsOfItsLayout() {
        val radio = FragmentRadioBinding.inflate(inflater)
        assertEquals(R.id.playBtn, radio.playBtn.id)
        assertEquals(R.id.currentCoverMain, radio.currentCoverMain.id)
        assertEquals(R.id.hour, FragmentRecentBinding.inflate(inflater).hour.id)
        val list = FragmentRecentListBinding.inflate(inflater)
        // The list layout's root is the RecyclerView itself, so the binding's root and its list
        // field are one object.
        assertSame(list.root, list.list)
        // activity_main holds a NavHostFragment, so it is bound where MainActivity inflated it.
        val main = ActivityMainBinding.bind(Host().activity.findViewById(R.id.container))
        assertEquals(R.id.nav_view, main.navView.id)
    }

    @Test
    fun aLayoutWithoutAViewFailsWithItsName() {
        // Runs the bind and returns its exception's message; if the bind succeeds, the !! fails
        // the test.
        fun missing(bind: () -> Any) = runCatching(bind).exceptionOrNull()!!.message
        assertEquals(
            "Missing required view with ID: com.peltaro.peltaro:id/nav_view",
            missing { ActivityMainBinding.bind(ConstraintLayout(context)) }
        )
        assertEquals(
            "Missing required view with ID: com.peltaro.peltaro:id/cardView",
            missing { FragmentRadioBinding.bind(FragmentRecentBinding.inflate(inflater).root) }
        )
    }
}
