package com.lantaren.base;

import com.net.retrofit.bean.LantaRenInfoBean;
import com.lantaren.bean.RoomState;
import com.lantaren.services.RoomMessageHub;
import com.lantaren.services.LantaRenService;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.coroutines.abvzhyku_2;

import kotlinx.coroutines.abpxrnyb_2;
import kotlinx.coroutines.abrpptcy_2;
import kotlinx.coroutines.abxoqzra_2;
import kotlinx.coroutines.internal.abxieqzw_2;

/**
 * Nothing here clears disposables or cancels scope. Each subclass's release() is left to do that.
 */
public abstract class BaseRoomPresenter {
    public RoomMessageHub service;
    public RoomState roomState;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public LantaRenService.RoomSession listener;
    public final abxieqzw_2 scope = abpxrnyb_2.abzjqhgw(abvzhyku_2.abzjqhgw_2.abzjqhgw_3.abushxwq(abrpptcy_2.abvqxjzf, abxoqzra_2.abzjqhgw()));
    public LantaRenInfoBean roomInfo;

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract void release();
}
