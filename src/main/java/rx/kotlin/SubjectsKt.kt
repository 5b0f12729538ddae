/*
 * Short factory functions for Rx subjects: behavior subjects with or without a default value, and
 * publish subjects.
 */
@file:JvmName("c_2")

package rx.kotlin

import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

public fun <T> a(): BehaviorSubject<T> = BehaviorSubject.create()
public fun <T> a(defaultValue: T): BehaviorSubject<T> = BehaviorSubject.create(defaultValue)
public fun <T> b(): PublishSubject<T> = PublishSubject.create()
