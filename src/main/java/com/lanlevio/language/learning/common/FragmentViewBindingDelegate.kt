/*
 * Supplies view-binding accessors: the fragment delegate caches one binding per view lifecycle,
 * and the activity variant inflates once, lazily.
 */
package com.lanlevio.language.learning.common

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on the first read and drops the binding when that view is destroyed,
 * so a recreated view gets a fresh binding.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    /**
     * Null whenever no view has been bound yet or the last bound view was destroyed; getValue
     * refills it from the current view.
     */
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                // Registered at the fragment's ON_CREATE, before any view exists, so every later
                // view lifecycle owner gets a destroy observer; owner is null while no view
                // exists.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
                    owner?.lifecycle?.addObserver(LifecycleEventObserver { _, e ->
                        if (e == Lifecycle.Event.ON_DESTROY) binding = null
                    })
                }
            }
        })
    }

    /**
     * Reading before onCreateView returns, or after the view is destroyed, fails in requireView
     * rather than returning a stale binding.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: viewBindingFactory(thisRef.requireView()).also { binding = it }
}

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T)
        = FragmentViewBindingDelegate(this, viewBindingFactory)

fun <T : ViewBinding> AppCompatActivity.viewBinding(
    bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    // This only inflates; the activity still has to pass the binding's root to setContentView.
    // NONE adds no locking, so concurrent first reads could inflate twice.
    bindingInflater.invoke(layoutInflater)
}
