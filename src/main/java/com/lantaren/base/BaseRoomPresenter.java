/*
 * Abstract base for room presenters, holding the room service, state, session listener, room info,
 * an Rx disposable bag and a coroutine scope for subclasses, plus four lifecycle hooks that this
 * class never calls itself.
 */
package com.lantaren.base;

import com.net.retrofit.bean.LantaRenInfoBean;
import com.lantaren.bean.RoomState;
import com.lantaren.services.RoomMessageHub;
import com.lantaren.services.LantaRenService;

import io.reactivex.disposables.CompositeDisposable;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class BaseRoomPresenter {
    public RoomMessageHub service;
    public RoomState roomState;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public LantaRenService.RoomSession listener;
    /**
     * Main-thread scope under a SupervisorJob, so one failed child coroutine does not cancel the
     * others.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
    public LantaRenInfoBean roomInfo;

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract void release();
}
