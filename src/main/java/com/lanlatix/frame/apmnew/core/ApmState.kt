/*
 * Three APM states, declared in the order IDLE, INITIALIZED, STARTED.
 */
package com.lanlatix.frame.apmnew.core

enum class ApmState {
    IDLE, INITIALIZED, STARTED
}
