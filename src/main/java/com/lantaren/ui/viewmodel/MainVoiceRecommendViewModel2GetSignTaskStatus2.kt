/*
 * Turns a (show, signOpen) pair into an Observable of EntryState. HIDE and SHOW_UNSIGNED are
 * emitted at once. Only an open sign task waits for the first value of signSubject and maps it
 * through GetSignTaskStatus21.
 */
package com.lantaren.ui.viewmodel

import io.reactivex.Observable
import io.reactivex.subjects.Subject

internal class MainVoiceRecommendViewModel2GetSignTaskStatus2 constructor(val signSubject: Subject<Boolean>) : (Pair<Boolean, Boolean>) -> Observable<MainVoiceRecommendViewModel2.EntryState> {
    override fun invoke(pair: Pair<Boolean, Boolean>): Observable<MainVoiceRecommendViewModel2.EntryState> {
        val (show, signOpen) = pair
        if (!show && !signOpen) {
            return Observable.just(MainVoiceRecommendViewModel2.EntryState.HIDE)
        }
        // This is reached only when show is true, so (true, false) gives SHOW_UNSIGNED. Show is
        // never read again, so (false, true) also takes the subject path.
        if (!signOpen) {
            return Observable.just(MainVoiceRecommendViewModel2.EntryState.SHOW_UNSIGNED)
        }
        // Map the first sign state to the entry state
        return this.signSubject.take(1L)
            .map(MainVoiceRecommendViewModel2GetSignTaskStatus21.INSTANCE)
    }
}
