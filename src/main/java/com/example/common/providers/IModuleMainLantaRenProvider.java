/*
 * Provider contract through which another module supplies a MainVoiceFragment instance.
 */
package com.example.common.providers;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lantaren.ui.fragment.MainVoiceFragment;

public interface IModuleMainLantaRenProvider extends IProvider {

    public MainVoiceFragment getMainVoiceFragment();

}
