package com.velvefen.focus.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * A small thread pool shared by the app's background work.
 */
object ThreadManager {
    private val pool = Executors.newFixedThreadPool(3)

    fun getThreadPool(): Executor = pool
}
