// Stand-in for Firebase Performance Monitoring (firebase-perf, com.google.firebase.perf.util.Timer), which no registry serves.
package com.google.firebase.perf.util

/**
 * A point in time for a performance sample.
 */
class Timer
