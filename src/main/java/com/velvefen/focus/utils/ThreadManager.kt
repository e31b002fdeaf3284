package com.velvefen.focus.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * A small thread pool shared by the app's background work.
 */
object ThreadManager {
    // Daemon threads, so an idle pool never keeps a JVM host alive.
    private val pool = Executors.newFixedThreadPool(3) { r -> Thread(r).apply { isDaemon = true } }

    fun getThreadPollProxy(): Executor = pool
}
